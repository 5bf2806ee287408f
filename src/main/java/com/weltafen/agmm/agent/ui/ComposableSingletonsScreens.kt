/*
 * Holds eleven lambdas as vals of one Kotlin object, each made once by R.a_2 from a fixed integer
 * key, the body and false. Four of them call ComponentsKt.AgmmWordmark: lambda-1 adds a tagline
 * and ComponentsKt.RealSendingBadge, and lambda-5 adds a subtitle, with w.c_2.a gaps between the
 * items. Most of the others pass one AppResources.string label through x3.l_2.S to v0.b. lambda-8
 * puts a G_2.a call and a gap before its label, and lambda-10 builds a padded row inline, the same
 * way ComposableSingletonsComponents does. Vals typed X2.f_2 take an extra M_2 value and mask
 * changed with 0x11, while X2.e_2 vals mask with 3.
 */
package com.weltafen.agmm.agent.ui

import G.G_2
import G.v0
import G.w_2
import G.y_2
import H0.k_2
import J.m_2
import J.r_2
import N0.i
import V.l_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.b_2
import c0.K_2
import c0.u_2
import com.weltafen.agmm.agent.AppResources
import w.M_2
import x3.d_2

internal object ComposableSingletonsScreens {
    internal val `lambda-1`: X2.e_2 = R.a_2(742927915, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        // AgmmWordmark gets true only here; lambda-2, lambda-5 and lambda-9 pass false with the
        // same 6, 0.
        ComponentsKt.AgmmWordmark(
            true,
            composer,
            6,
            0
        )
        // The gaps use b_2.b on l_2.b, with 10 here and 14 before the badge.
        w.c_2.a(composer, b_2.b(l_2.b, 10))
        // Only this text in the lambda gets a modifier, a c0.K_2.d value, size d_2.q(15) and i(3),
        // and its int arguments change from 0, 0, 131070 to 3504, 0, 130544 along with them.
        v0.b(
            x3.l_2.S(composer, AppResources.string.welcome_tagline),
            a_2.g(l_2.b, 8, 0.0f, 2),
            K_2.d(4290365910L),
            d_2.q(15),
            null,
            null,
            null,
            0L,
            null,
            i(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3504,
            0,
            130544
        )
        w.c_2.a(composer, b_2.b(l_2.b, 14))
        // RealSendingBadge comes after the 14 gap, with false and then 0, 1 after the composer.
        ComponentsKt.RealSendingBadge(
            false,
            composer,
            0,
            1
        )
    }, false)

    /**
     * Same body as lambda-9 under a different key, so the two vals are distinct instances.
     */
    internal val `lambda-2`: X2.e_2 = R.a_2(-1189195701, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        ComponentsKt.AgmmWordmark(false, composer, 6, 0)
    }, false)

    internal val `lambda-3`: X2.e_2 = R.a_2(301937296, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        // Plain label call: only the pair_hint text and the composer differ from the fixed
        // literals.
        v0.b(
            x3.l_2.S(composer, AppResources.string.pair_hint),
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

    internal val `lambda-4`: X2.f_2 = R.a_2(-1958838899, { textButtonScope: M_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        v0.b(
            x3.l_2.S(composer, AppResources.string.having_trouble),
            null, 0L, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-5`: X2.e_2 = R.a_2(-772539050, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        ComponentsKt.AgmmWordmark(false, composer, 6, 0)
        w.c_2.a(composer, b_2.b(l_2.b, 8))
        // Shares the 4290365910 value with the welcome tagline but uses size 14 and no modifier,
        // so its ints are 3456, 0, 130546.
        v0.b(
            x3.l_2.S(composer, AppResources.string.perms_subtitle),
            null,
            K_2.d(4290365910L),
            d_2.q(14),
            null,
            null,
            null,
            0L,
            null,
            i(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3456,
            0,
            130546
        )
    }, false)

    internal val `lambda-6`: X2.f_2 = R.a_2(-500994830, { textButtonScope: M_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        v0.b(
            x3.l_2.S(composer, AppResources.string.open_settings),
            null, 0L, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-7`: X2.e_2 = R.a_2(-438807030, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        // The grant text carries its own padding a_2.f(l_2.b, 14, 8), u_2.c, size 13 and k_2.n,
        // with 200112 and 131024 in place of the plain 0 and 131070. It is an X2.e_2 with mask 3,
        // although its neighbours lambda-6 and lambda-8 are X2.f_2.
        v0.b(
            x3.l_2.S(composer, AppResources.string.grant),
            a_2.f(l_2.b, 14, 8),
            u_2.c,
            d_2.q(13),
            null,
            k_2.n,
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
            200112,
            0,
            131024
        )
    }, false)

    internal val `lambda-8`: X2.f_2 = R.a_2(120664492, { textButtonScope: M_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        // x3.l_2.G() is passed to G_2.a with an 18-size modifier, then comes a b_2.h(6) gap, then
        // the settings label, so the three calls appear in that order.
        G_2.a(
            x3.l_2.G(),
            b_2.e(l_2.b, 18),
            0L,
            composer,
            432,
            8,
        )
        // Unlike the other gaps, this one builds its modifier with b_2.h(6) instead of
        // b_2.b(l_2.b, ...).
        w.c_2.a(composer, b_2.h(6))
        v0.b(
            x3.l_2.S(composer, AppResources.string.settings),
            null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-9`: X2.e_2 = R.a_2(-1517735098, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        ComponentsKt.AgmmWordmark(false, composer, 6, 0)
    }, false)

    internal val `lambda-10`: X2.e_2 = R.a_2(-1227756694, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        // Row node emitted inline: padded, children centred vertically
        val padded = a_2.e(l_2.b, 16)
        val measurePolicy = w.K_2.a(w.j_2.a, V.b_2.t, composer, 48)
        val r = composer as r_2
        val keyHash = r.N
        val localMap = r.n()
        val materialized = V.a_2.d(composer, padded)
        val factory = t0.i.b
        // d_2.F() runs before any other step whenever r.a is not a J.e_2.
        if (r.a !is J.e_2) {
            J.d_2.F()
        }
        r.V()
        if (r.M) {
            r.m(factory)
        } else {
            r.e0()
        }
        J.d_2.Q(composer, t0.i.e, measurePolicy)
        J.d_2.Q(composer, t0.i.d, localMap)
        val setKeyHash = t0.i.f
        // The key hash is written when r.M is true or r.J() differs from keyHash; otherwise it is
        // left as is.
        if (r.M || r.J() != keyHash) {
            t.a_2.b(keyHash, r, keyHash, setKeyHash)
        }
        J.d_2.Q(composer, t0.i.c, materialized)
        // The third argument is the w field of r.l(y_2.a) cast to w_2; if r.l returns another
        // type, the cast throws ClassCastException.
        v0.b(
            x3.l_2.S(composer, AppResources.string.disconnect),
            null,
            (r.l(y_2.a) as w_2).w,
            0L,
            null,
            k_2.n,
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
            196608,
            0,
            131034
        )
        // The disconnect text call must stay between the setup and this r.r(true).
        r.r(true)
    }, false)

    internal val `lambda-11`: X2.f_2 = R.a_2(906988808, { textButtonScope: M_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        v0.b(
            x3.l_2.S(composer, AppResources.string.cancel),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 0, 0, 131070
        )
    }, false)
}
