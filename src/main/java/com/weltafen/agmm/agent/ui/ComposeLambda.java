/*
 * Dispatches a two-argument invoke to one of three targets by caseIndex. Each call passes along
 * two captured values, argInt, and the composer and change arguments.
 */
package com.weltafen.agmm.agent.ui;

import X2.a_2;

// Two-argument composable lambdas with two captured values, selected by case index.
public final class ComposeLambda implements X2.e_2 {
    public final int argInt;
    public final Object captured;
    /**
     * The field is declared as K2.c_2, but each case casts it to a different type (X2.e_2, X2.c_2
     * or a_2). The object stored here must therefore implement the type that its case index needs.
     */
    public final K2.c_2 composableFn;
    public final int caseIndex;

    public ComposeLambda(Object captured, K2.c_2 composableFn, int argInt, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
        this.composableFn = composableFn;
        this.argInt = argInt;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Indices 0 and 1 have their own targets. Any other value reaches settingsScreenContent,
        // which casts both captured values to a_2.
        switch (this.caseIndex) {
            case 0:
                return ComponentsKt.invokeOnboardScaffold((X2.e_2) this.captured, (X2.e_2) this.composableFn, this.argInt, (J.m_2) p0, (Integer) p1);
            case 1:
                return ScreensKt.permissionRowContent((PermItem) this.captured, (X2.c_2) this.composableFn, this.argInt, (J.m_2) p0, (Integer) p1);
        }
        return ScreensKt.settingsScreenContent((a_2) this.captured, (a_2) this.composableFn, this.argInt, (J.m_2) p0, (Integer) p1);
    }
}
