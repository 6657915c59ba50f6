// Stand-in for the string-hiding runtime: it decodes nothing and hands back what it is given.
package com.xmiles.step_xmiles

object StringDecryptor {

    fun decrypt(value: String) = value
}
