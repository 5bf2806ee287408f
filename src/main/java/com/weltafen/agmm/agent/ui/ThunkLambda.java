/*
 * Implements the a_2 no-argument callback by choosing a navigation or settings action from
 * caseIndex.
 */
package com.weltafen.agmm.agent.ui;

import X2.a_2;

// No-argument callbacks, selected by case index.
public final class ThunkLambda implements a_2 {
    public final int caseIndex;
    public final Object captured;

    public ThunkLambda(int caseIndex, Object captured) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 3 cast captured to AgmmViewModel, so callers using those indices must store a
        // view model.
        switch (this.caseIndex) {
            case 0:
                return AgmmAppKt$AgmmApp$2.goPair((AgmmViewModel) this.captured);
            case 1:
                return AgmmAppKt$AgmmApp$2.goOnline((AgmmViewModel) this.captured);
            case 2:
                return AgmmAppKt$AgmmApp$2.goSettings((AgmmViewModel) this.captured);
            case 3:
                return AgmmAppKt$AgmmApp$2.continueOnline((AgmmViewModel) this.captured);
        }
        // Any index above 3 treats captured as an a_2 callback and passes it to the settings
        // disconnect handler.
        return ScreensKt$SettingsScreen$1.onDisconnectClick((a_2) this.captured);
    }
}
