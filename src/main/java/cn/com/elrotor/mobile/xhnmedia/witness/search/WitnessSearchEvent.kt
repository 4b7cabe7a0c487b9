package cn.com.elrotor.mobile.xhnmedia.witness.search

/**
 * A search of the short videos with this keyword, for the result pages.
 */
class WitnessSearchEvent(val keyword: String)
