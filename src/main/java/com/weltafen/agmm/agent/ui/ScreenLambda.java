/*
 * Renders one of two whole screens through a single two-argument invoke. Both targets receive the
 * stored state holder, the two slots and argInt in the same order, followed by the composer and
 * change arguments.
 */
package com.weltafen.agmm.agent.ui;

import X2.a_2;

import java.util.List;

// Two-argument composable lambdas for whole screens, selected by case index.
public final class ScreenLambda implements X2.e_2 {
    public final int argInt;
    /**
     * The runtime type must match caseIndex: PairUiState for index 0, and a List for any other
     * index.
     */
    public final Object state;
    public final X2.c_2 stateHolder;
    public final a_2 slotFirst;
    public final a_2 slotSecond;
    public final int caseIndex;

    public ScreenLambda(Object state, X2.c_2 stateHolder, a_2 slotFirst, a_2 slotSecond, int argInt, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.stateHolder = stateHolder;
        this.slotFirst = slotFirst;
        this.slotSecond = slotSecond;
        this.argInt = argInt;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only index 0 selects the pair screen; every other value selects
        // permissionsScreenContent.
        switch (this.caseIndex) {
            case 0:
                J.m_2 composer = (J.m_2) p0;
                int changed = (Integer) p1;
                return ScreensKt.pairScreenContent((PairUiState) this.state, this.stateHolder, this.slotFirst, this.slotSecond, this.argInt, composer, changed);
        }
        return ScreensKt.permissionsScreenContent((List) this.state, this.stateHolder, this.slotFirst, this.slotSecond, this.argInt, (J.m_2) p0, (Integer) p1);
    }
}
