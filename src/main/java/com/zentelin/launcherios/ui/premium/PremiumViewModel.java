/*
 * Holds the premium screen's state as a StateFlow starting with selectedItem 1, no products and no
 * trial; updates go to mutableUiState, and uiState is its read-only view for collectors.
 */
package com.zentelin.launcherios.ui.premium;

import androidx.annotation.NonNull;

import com.zentelin.launcherios.ui.base.BaseSharedViewModel;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PremiumViewModel extends BaseSharedViewModel {

    @NonNull
    public final MutableStateFlow<PelnoZoState> mutableUiState;

    @NonNull
    public final StateFlow<PelnoZoState> uiState;

    public PremiumViewModel() {
        final MutableStateFlow<PelnoZoState> state = StateFlowKt.MutableStateFlow(new PelnoZoState(1, EmptyList.INSTANCE, false));
        this.mutableUiState = state;
        this.uiState = FlowKt.asStateFlow(state);
    }
}
