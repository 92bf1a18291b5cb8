package com.jalnotia.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnTranslateTab() throws Exception {
        MainActivity activity = launchMain(new Intent(Intent.ACTION_MAIN));
        assertTrue(activity.findViewById(R.id.tab_translate).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edt_translate).getVisibility());
        ((TextView) activity.findViewById(R.id.edt_translate)).setText("hello world");
        click(activity.findViewById(R.id.iv_edit));
        final TextView google = (TextView) activity.findViewById(R.id.tv_google_translate);
        waitFor(() -> google.getText().length() > 0);
        assertEquals("bonjour monde", google.getText().toString());
    }
}
