/*
 * One stored day: its date key and the weight saved under it.
 */
package com.quavafen.stepaward.module.weightmanage

data class WeightDay(val date: String, val weight: Float)
