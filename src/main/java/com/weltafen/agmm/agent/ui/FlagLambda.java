/*
 * Routes a two-argument invoke to one of two ComponentsKt functions, passing the stored flag and
 * both ints in the same order to each.
 */
package com.weltafen.agmm.agent.ui;

// Two-argument composable lambdas over a flag and two ints, selected by case index.
public final class FlagLambda implements X2.e_2 {
    public final int caseIndex;
    public final boolean enabled;
    public final int firstInt;
    public final int secondInt;

    /**
     * The constructor takes the two ints first and the flag last, which differs from the order in
     * which the fields are declared.
     */
    public FlagLambda(int firstInt, int secondInt, int caseIndex, boolean enabled) {
        this.caseIndex = caseIndex;
        this.enabled = enabled;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only index 0 selects the real-sending badge; every other index draws the wordmark.
        switch (this.caseIndex) {
            case 0:
                return ComponentsKt.invokeRealSendingBadge(this.enabled, this.firstInt, this.secondInt, (J.m_2) p0, (Integer) p1);
        }
        return ComponentsKt.invokeAgmmWordmark(this.enabled, this.firstInt, this.secondInt, (J.m_2) p0, (Integer) p1);
    }
}
