/*
 * Implements the no-argument a_2 callback by choosing a handler from caseIndex and passing it two
 * captured objects.
 */
package com.weltafen.agmm.agent.ui;

import J.f0_2;

import X2.a_2;

// No-argument callbacks over two captured values, selected by case index.
public final class ItemThunk implements a_2 {
    public final int caseIndex;
    public final Object captured;
    public final Object item;

    public ItemThunk(Object captured, int caseIndex, Object item) {
        this.caseIndex = caseIndex;
        this.captured = captured;
        this.item = item;
    }

    /**
     * Cases 0 and 1 cast captured to AgmmViewModel and item to f0_2. Every other index casts
     * captured to X2.c_2 and item to PermItem.
     */
    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return AgmmAppKt$AgmmApp$2.goOnlineAfterPermissions((AgmmViewModel) this.captured, (f0_2) this.item);
            case 1:
                return AgmmAppKt$AgmmApp$6.confirmDisconnect((AgmmViewModel) this.captured, (f0_2) this.item);
        }
        return ScreensKt$PermissionRow$1.onGrantItem((X2.c_2) this.captured, (PermItem) this.item);
    }
}
