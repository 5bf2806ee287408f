/*
 * Implements X2.e_2 as a single two-argument function whose body is chosen by caseIndex. The
 * captured object is cast to whatever type the selected target expects. p0 is passed on as J.m_2,
 * and p1 as Integer.
 */
package com.weltafen.agmm.agent.ui;

import X2.a_2;

// Two-argument composable lambdas, selected by case index.
public final class ArgLambda implements X2.e_2 {
    public final int caseIndex;
    public final Object captured;
    public final int argInt;

    /**
     * The constructor's parameter order (argInt, caseIndex, captured) differs from the order in
     * which the fields are declared.
     */
    public ArgLambda(int argInt, int caseIndex, Object captured) {
        this.caseIndex = caseIndex;
        this.captured = captured;
        this.argInt = argInt;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Indices 0 to 2 each have their own target. Every other value falls through to
        // simCardRowContent, which casts captured to SimRow.
        switch (this.caseIndex) {
            case 0:
                return AgmmAppKt.recompose((AgmmViewModel) this.captured, this.argInt, (J.m_2) p0, (Integer) p1);
            case 1:
                return ComponentsKt.invokeMutedText((String) this.captured, this.argInt, (J.m_2) p0, (Integer) p1);
            case 2:
                return ScreensKt.welcomeScreenContent((a_2) this.captured, this.argInt, (J.m_2) p0, (Integer) p1);
        }
        return ScreensKt.simCardRowContent((SimRow) this.captured, this.argInt, (J.m_2) p0, (Integer) p1);
    }
}
