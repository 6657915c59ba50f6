/*
 * One song's data; it is Serializable so a list of songs can travel in an Intent extra.
 */
package com.solvotor.shortvideo.greathit

import java.io.Serializable

class VideoBean(
    val id: Int,
    val title: String,
    val songValue: String,
    val sourceUrl: String,
    val options: String,
    val answer: String,
    var isAnswer: Int = 0,
    var isPlay: Boolean = false
) : Serializable
