package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Asks the video tab (BenShiPinFragment) to open the user's own works on their second tab.
 */
public class BenShiPinOpenActEvent {}
