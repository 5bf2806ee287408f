package com.weltafen.agmm.agent.ui

/**
 * Defaults describe an idle screen: empty code, not connecting, and no error.
 */
data class PairUiState(
    val code: String = "",
    val connecting: Boolean = false,
    val error: PairError = PairError.NONE,
    /** Raw detail for the error, if any. */
    val errorDetail: String = "",
)
