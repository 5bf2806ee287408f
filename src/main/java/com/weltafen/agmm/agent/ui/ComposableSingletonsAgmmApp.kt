/*
 * Holds seven label lambdas as vals of one Kotlin object, so each is created once when the object
 * initialises and every read returns that same instance. Each val is produced by a_2 from a fixed
 * integer key, the lambda and false. Every body first tests the changed bitmask and may call r.N()
 * and return early; otherwise it makes a single v0.b call whose first argument is the label. Three
 * vals, typed X2.f_2, also take an M_2 value and mask with 0x11, while the four X2.e_2 vals mask
 * with 3.
 */
package com.weltafen.agmm.agent.ui

import G.v0
import J.m_2
import J.r_2
import R.a_2
import com.weltafen.agmm.agent.AppResources
import w.M_2
import x3.l_2

internal object ComposableSingletonsAgmmApp {
    internal val `lambda-1`: X2.f_2 = a_2(1637813408, { textButtonScope: M_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            // The cast to r_2 happens only inside this branch, so a composer of another class
            // throws ClassCastException here only when the mask matches.
            val r = composer as r_2
            if (r.z()) {
                // When r.z() is true, r.N() runs and the lambda returns before reaching v0.b.
                r.N()
                return@a_2
            }
        }
        // Uses the literal "OK" instead of an l_2.S lookup, and passes 6 rather than 0 after the
        // composer.
        v0.b(
            "OK", null, 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 6, 0, 131070
        )
    }, false)

    internal val `lambda-2`: X2.e_2 = a_2(-263894617, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        v0.b(
            l_2.S(composer, AppResources.string.having_trouble),
            null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-3`: X2.e_2 = a_2(1230017832, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        v0.b(
            l_2.S(composer, AppResources.string.having_trouble_text),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }, false)

    /**
     * Same disconnect label as lambda-6, but typed X2.f_2, with the extra M_2 parameter and the
     * 0x11 mask.
     */
    internal val `lambda-4`: X2.f_2 = a_2(-455057271, { textButtonScope: M_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        v0.b(
            l_2.S(composer, AppResources.string.disconnect),
            null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-5`: X2.f_2 = a_2(1806515979, { textButtonScope: M_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        v0.b(
            l_2.S(composer, AppResources.string.cancel),
            null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-6`: X2.e_2 = a_2(1659598800, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        v0.b(
            l_2.S(composer, AppResources.string.disconnect),
            null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-7`: X2.e_2 = a_2(-1504581871, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        // Same argument values as the other label calls here, with disconnect_confirm as the only
        // changed key.
        v0.b(
            l_2.S(composer, AppResources.string.disconnect_confirm),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            131070
        )
    }, false)
}
