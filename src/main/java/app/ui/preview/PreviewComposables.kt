package app.ui.preview

import af.e_2

import norletor.lannenix.petjokes.humantodog.R

import app.slider.v_2

import p1.j_2

@JvmField
var preview: x1.a_2 =
    x1.a_2(
        535874915,
        { composer: j_2, changed: Int ->
            // Skips recomposition when nothing changed.
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.E()
            } else {
                // Only the label and composer carry real values; the rest are nulls, zeros and
                // false.
                v_2.b(
                    e_2.b0(R.string.my_translate, composer), null, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
        },
        false
    )
