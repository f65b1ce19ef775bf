package com.zentelin.launcherios.ui.premium;

import androidx.annotation.NonNull;

import com.zentelin.launcherios.ui.base.BaseSharedViewModel;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.o0_2;
import kotlinx.coroutines.flow.p0_2;

public final class PremiumViewModel extends BaseSharedViewModel {

    @NonNull
    public final o0_2 mutableUiState;

    @NonNull
    public final b0_2 uiState;

    public PremiumViewModel() {
        // Starts with no products, selectedItem 1 and no trial. uiState is built over this same
        // state object.
        final o0_2 state = p0_2.a(new PelnoZoState(1, EmptyList.INSTANCE, false));
        this.mutableUiState = state;
        this.uiState = new b0_2((o0_2)state);
    }
}
