/*
 * Turns a stored f0_2 state into a no-argument callback that opens or dismisses the trouble and
 * disconnect dialogs, with the action chosen by caseIndex.
 */
package com.weltafen.agmm.agent.ui;

import J.f0_2;

import X2.a_2;

// No-argument callbacks over a captured state, selected by case index.
public final class StateThunk implements a_2 {
    public final int caseIndex;
    public final f0_2 state;

    public StateThunk(f0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 4 map to fixed handlers, and any other value runs
        // AgmmAppKt.dismissDisconnect. Each handler receives the same state object.
        switch (this.caseIndex) {
            case 0:
                return AgmmAppKt$AgmmApp$2.openTrouble(this.state);
            case 1:
                return AgmmAppKt$AgmmApp$2.openDisconnect(this.state);
            case 2:
                return AgmmAppKt$AgmmApp$4.dismissTrouble(this.state);
            case 3:
                return AgmmAppKt$AgmmApp$7.dismissDisconnect(this.state);
            case 4:
                return AgmmAppKt.dismissTrouble(this.state);
        }
        return AgmmAppKt.dismissDisconnect(this.state);
    }
}
