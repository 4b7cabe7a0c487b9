/*
 * Reads all launch extras once, at construction, into private vals and exposes them through
 * accessor functions for the player. Missing strings fall back to defaults, so every accessor
 * returns non-null. The flags and the non-empty ids let the player pick which list its further
 * pages come from.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import android.content.Intent
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.beans.Witness
import java.io.Serializable

/**
 * What the player was opened with (WitnessDetailActivity's extras): the videos already loaded and
 * where to start, and which list their further pages come from. A video from the news list or a
 * scheme link ("isFromNewsList") is a single video; a user's works ("isFromPersonal" with "uId", or
 * "isFromManage" for one's own) page that user's videos; "topicId", "keyword", "tabId" name a
 * topic's, a search's or a tab's list; else a channel's ("classId", "columnId", "order").
 */
class WitnessDetailParams(intent: Intent) : Serializable {
    private val videoList: ArrayList<Witness>
    private val position = intent.getStringExtra("index") ?: "0"
    private val page = intent.getStringExtra("page") ?: "1"
    private val fromNewsList = intent.getBooleanExtra("isFromNewsList", false)
    private val fromPersonal = intent.getBooleanExtra("isFromPersonal", false)
    private val fromManage = intent.getBooleanExtra("isFromManage", false)
    /**
     * For a works list opened from another user, the id comes from "uId"; in every other case, the
     * manage list included, it is the logged-in user's uid from preferences.
     */
    private val userId = if (fromPersonal) intent.getStringExtra("uId") ?: "" else SharedPreferencesTools.getUserInfo("uid")
    private val topicId = intent.getStringExtra("topicId") ?: ""
    private val keyword = intent.getStringExtra("keyword") ?: ""
    private val tabId = intent.getStringExtra("tabId") ?: ""
    private val columnId = intent.getStringExtra("columnId") ?: "0"
    private val channelId = intent.getStringExtra("classId") ?: "0"
    private val sort = intent.getStringExtra("order") ?: "0"

    init {
        @Suppress("UNCHECKED_CAST")
        videoList = (intent.getSerializableExtra("videoList") as? ArrayList<Witness>) ?: arrayListOf()
        if (fromNewsList) {
            // The flag goes on every item, so later code holding a single Witness can still tell
            // its origin.
            videoList.forEach { it.isFromNewsList = true }
        }
    }

    fun videoList() = videoList
    fun position() = position
    fun page() = page
    fun isSingleVideo() = fromNewsList
    /**
     * Both works flags count as a personal list, and userId decides whose videos are paged.
     */
    fun isPersonalList() = fromPersonal || fromManage
    fun userId() = userId
    fun isTopicList() = topicId.isNotEmpty()
    fun topicId() = topicId
    fun isSearchList() = keyword.isNotEmpty()
    fun keyword() = keyword
    fun isTabList() = tabId.isNotEmpty()
    fun tabId() = tabId
    fun columnId() = columnId
    fun channelId() = channelId
    fun sort() = sort
}
