package com.he.chronicmanagement.util;

import android.content.Intent;

/**
 * 提示音资源的 Extra
 */
public class SoundExtras {

    /**
     * 放入各提示音对应的资源 id
     */
    public static void putSoundExtras(Intent intent) {
        intent.putExtra("sound_start", 2131034114);
        intent.putExtra("sound_end", 2131034116);
        intent.putExtra("sound_success", 2131034115);
        intent.putExtra("sound_error", 2131034113);
        intent.putExtra("sound_cancel", 2131034112);
    }

}
