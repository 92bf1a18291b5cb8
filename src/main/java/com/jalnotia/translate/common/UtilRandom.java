package com.jalnotia.translate.common;

import com.jalnotia.translate.restful.RestfulController;

public class UtilRandom {

    /**
     * A number from lowRange to highRange, both included.
     */
    public static int random(int lowRange, int highRange) {
        return RestfulController.random(lowRange, highRange);
    }

    /**
     * An index from lowRange to highRange that differs from previous whenever there is more than
     * one to choose from.
     */
    public static int getRandomIndex(int previous, int lowRange, int highRange) {
        if (highRange <= lowRange) {
            return lowRange;
        }
        int index;
        do {
            index = random(lowRange, highRange);
        } while (index == previous);
        return index;
    }
}
