package theme

import com.hm.weekday.R
import app.helpers.f_2
import j2.v_2
import n2.h
import p1.p_2
import t.c_2
import z0.u_2

// # LOCALS
object SlLocals {
    /**
     * Eleven arguments, one per SlColors field, all p_2.h.
     */
    val colorsLocal = u_2.d { SlColors(p_2.h, p_2.h, p_2.h, p_2.h, p_2.h, p_2.h, p_2.h, p_2.h, p_2.h, p_2.h, p_2.h) }
    val fontFamilyLocal = u_2.d {
        // Four entries: light, regular, medium and bold.
        c_2.b(
            f_2.d(R.font.roboto_light, h.f),
            f_2.d(R.font.roboto_regular, h.g),
            f_2.d(R.font.roboto_medium, h.h),
            f_2.d(R.font.roboto_bold, h.i)
        )
    }
    /**
     * Seventeen arguments, one per SlTypography field, all v_2.t.
     */
    val typographyLocal = u_2.d { SlTypography(v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t, v_2.t) }
}
