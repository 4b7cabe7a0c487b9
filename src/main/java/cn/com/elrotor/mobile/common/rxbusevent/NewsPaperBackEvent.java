package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The back button of the newspaper page (NewspaperFragment shown with its back button) was tapped.
 */
public class NewsPaperBackEvent {}
