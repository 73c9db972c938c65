/*
 * Fills an Intent with five extras, each pairing a prompt-sound key for start, end, success, error
 * and cancel with a raw audio resource id, so a receiver can read each id back by its key.
 */
package com.he.chronicmanagement.util;

import com.he.chronicmanagement.R;
import android.content.Intent;

/**
 * 提示音资源的 Extra
 */
public class SoundExtras {

    /**
     * 放入各提示音对应的资源 id
     */
    public static void putSoundExtras(Intent intent) {
        intent.putExtra("sound_start", R.raw.bdspeech_recognition_start);
        intent.putExtra("sound_end", R.raw.bdspeech_speech_end);
        intent.putExtra("sound_success", R.raw.bdspeech_recognition_success);
        intent.putExtra("sound_error", R.raw.bdspeech_recognition_error);
        intent.putExtra("sound_cancel", R.raw.bdspeech_recognition_cancel);
    }

}
