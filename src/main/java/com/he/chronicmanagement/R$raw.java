/*
 * Five consecutive raw resource ids: four bdspeech_recognition_ entries at 2131034112 to
 * 2131034115, then bdspeech_speech_end at 2131034116.
 */
package com.he.chronicmanagement;

public final class R$raw {
    public static final int bdspeech_recognition_cancel = 2131034112;
    public static final int bdspeech_recognition_error = 2131034113;
    public static final int bdspeech_recognition_start = 2131034114;
    public static final int bdspeech_recognition_success = 2131034115;
    public static final int bdspeech_speech_end = 2131034116;
}
