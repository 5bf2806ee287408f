/*
 * Emits one inline row holding a lock vector, a gap and the real_sending_badge text, and keeps the
 * vector in a shared field so it is built only while that field is null. The lambda opens the node
 * and writes measurePolicy, localMap, the key hash and the materialized modifier into it. It then
 * makes three child calls and ends with r.r(true). The base modifier l_2.b feeds both the row
 * padding and the 15 and 6 size modifiers of the children.
 */
package com.weltafen.agmm.agent.ui

import G.G_2
import G.v0
import J.d_2
import J.m_2
import J.r_2
import V.b_2
import V.l_2
import androidx.compose.foundation.layout.a_2
import c0.S_2
import c0.u_2
import com.weltafen.agmm.agent.AppResources
import i0.y_2
import t0.i
import w.K_2

internal object ComposableSingletonsComponents {
    internal val `lambda-1`: X2.e_2 = R.a_2(733190462, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val r = composer as r_2
            if (r.z()) {
                r.N()
                return@a_2
            }
        }
        // Row node emitted inline: padded, children centred vertically
        val modifier = l_2.b
        val padded = a_2.f(modifier, 14, 7)
        val measurePolicy = K_2.a(w.j_2.a, b_2.t, composer, 48)
        val r = composer as r_2
        val keyHash = r.N
        val localMap = r.n()
        val materialized = V.a_2.d(composer, padded)
        val factory = i.b
        // d_2.F() runs before any other setup step whenever r.a is not a J.e_2.
        if (r.a !is J.e_2) {
            d_2.F()
        }
        r.V()
        // r.M picks between r.m(factory) and r.e0(), and the same flag later forces the key hash
        // write.
        if (r.M) {
            r.m(factory)
        } else {
            r.e0()
        }
        d_2.Q(composer, i.e, measurePolicy)
        d_2.Q(composer, i.d, localMap)
        val setKeyHash = i.f
        // t.a_2.b runs when r.M is true or r.J() differs from keyHash; with r.M false and r.J()
        // equal to keyHash, it is not called.
        if (r.M || r.J() != keyHash) {
            t.a_2.b(keyHash, r, keyHash, setKeyHash)
        }
        d_2.Q(composer, i.c, materialized)

        // Lock icon vector, built on first use and cached
        var lockIcon = l0.c_2.a_3
        // Reads and writes l0.c_2.a_3, so the vector built here is shared with anything else that
        // reads that field.
        if (lockIcon == null) {
            val builder = i0.d_2("Filled.Lock")
            val fillType = y_2.a
            val fill = S_2(u_2.b)
            val path = B1.l_2(2)
            path.j(18.0f, 8.0f)
            path.g(-1.0f)
            path.h(17.0f, 6.0f)
            path.e(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
            // nodes is the list held in path.j; the i0.m_2 node with 7, 3.24, 7, 6 is appended to
            // it directly, between path.e and path.m, so its place in the list depends on this
            // call order.
            val nodes = path.j
            nodes.add(i0.m_2(7.0f, 3.24f, 7.0f, 6.0f))
            path.m(2.0f)
            path.h(6.0f, 8.0f)
            path.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.m(10.0f)
            path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.g(12.0f)
            path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.h(20.0f, 10.0f)
            path.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.c()
            path.j(12.0f, 17.0f)
            path.e(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
            path.k(0.9f, -2.0f, 2.0f, -2.0f)
            path.k(2.0f, 0.9f, 2.0f, 2.0f)
            path.k(-0.9f, 2.0f, -2.0f, 2.0f)
            path.c()
            path.j(15.1f, 8.0f)
            path.h(8.9f, 8.0f)
            path.h(8.9f, 6.0f)
            path.e(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
            path.e(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
            path.m(2.0f)
            path.c()
            // The three runs, each closed by path.c(), go into builder together with the fill from
            // S_2(u_2.b).
            i0.d_2.a(builder, nodes, fill)
            lockIcon = builder.b()
            l0.c_2.a_3 = lockIcon
        }
        val tint = c0.K_2.d(4290017567L)
        G_2.a(lockIcon, androidx.compose.foundation.layout.b_2.e(modifier, 15), tint, composer, 3504, 0)
        w.c_2.a(composer, androidx.compose.foundation.layout.b_2.e(modifier, 6))
        v0.b(
            x3.l_2.S(composer, AppResources.string.real_sending_badge),
            null,
            c0.K_2.d(4287257106L),
            x3.d_2.p(12.5),
            null,
            H0.k_2.n,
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
            200064,
            0,
            131026
        )
        // The three child calls sit between the node setup and this r.r(true) call.
        r.r(true)
    }, false)
}
