package com.cyrotec.app.plugin.common.iflytek;

/** Plain stand-in for the maker's iFlytek speech synthesis (a closed SDK): nothing is ever spoken. */
public class IFLYTekSynthesizerUtil {
    private static final IFLYTekSynthesizerUtil INSTANCE = new IFLYTekSynthesizerUtil();

    public static IFLYTekSynthesizerUtil getIFYInstance() {
        return INSTANCE;
    }

    /** Stops what is being spoken (nothing). */
    public void cancel() {
    }
}
