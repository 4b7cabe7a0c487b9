/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): X5 WebSettings.
 * Without the X5 core the SDK hands every setting to the system WebView's settings, and so does
 * this class. It extends android.webkit.WebSettings, as WebView.getSettings() overrides the
 * platform method, and passes every platform setting on to the system settings it wraps (the
 * inherited nested types LayoutAlgorithm, PluginState, RenderPriority... are the platform ones).
 */
package com.tencent.smtt.sdk;

public class WebSettings extends android.webkit.WebSettings {
    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) {
        this.s = settings;
    }

    // The system WebView has had no application cache since API 33, so these X5 calls set nothing.
    public void setAppCacheEnabled(boolean flag) {
    }

    public void setAppCacheMaxSize(long appCacheMaxSize) {
    }

    public void setAppCachePath(String appCachePath) {
    }

    // Every platform setting goes to the system WebView's settings.

    @Override public void setNavDump(boolean arg0) { s.setNavDump(arg0); }
    @Override public boolean getNavDump() { return s.getNavDump(); }
    @Override public void setSupportZoom(boolean arg0) { s.setSupportZoom(arg0); }
    @Override public boolean supportZoom() { return s.supportZoom(); }
    @Override public void setMediaPlaybackRequiresUserGesture(boolean arg0) { s.setMediaPlaybackRequiresUserGesture(arg0); }
    @Override public boolean getMediaPlaybackRequiresUserGesture() { return s.getMediaPlaybackRequiresUserGesture(); }
    @Override public void setBuiltInZoomControls(boolean arg0) { s.setBuiltInZoomControls(arg0); }
    @Override public boolean getBuiltInZoomControls() { return s.getBuiltInZoomControls(); }
    @Override public void setDisplayZoomControls(boolean arg0) { s.setDisplayZoomControls(arg0); }
    @Override public boolean getDisplayZoomControls() { return s.getDisplayZoomControls(); }
    @Override public void setAllowFileAccess(boolean arg0) { s.setAllowFileAccess(arg0); }
    @Override public boolean getAllowFileAccess() { return s.getAllowFileAccess(); }
    @Override public void setAllowContentAccess(boolean arg0) { s.setAllowContentAccess(arg0); }
    @Override public boolean getAllowContentAccess() { return s.getAllowContentAccess(); }
    @Override public void setLoadWithOverviewMode(boolean arg0) { s.setLoadWithOverviewMode(arg0); }
    @Override public boolean getLoadWithOverviewMode() { return s.getLoadWithOverviewMode(); }
    @Override public void setEnableSmoothTransition(boolean arg0) { s.setEnableSmoothTransition(arg0); }
    @Override public boolean enableSmoothTransition() { return s.enableSmoothTransition(); }
    @Override public void setUseWebViewBackgroundForOverscrollBackground(boolean arg0) { s.setUseWebViewBackgroundForOverscrollBackground(arg0); }
    @Override public boolean getUseWebViewBackgroundForOverscrollBackground() { return s.getUseWebViewBackgroundForOverscrollBackground(); }
    @Override public void setSaveFormData(boolean arg0) { s.setSaveFormData(arg0); }
    @Override public boolean getSaveFormData() { return s.getSaveFormData(); }
    @Override public void setSavePassword(boolean arg0) { s.setSavePassword(arg0); }
    @Override public boolean getSavePassword() { return s.getSavePassword(); }
    @Override public void setTextZoom(int arg0) { s.setTextZoom(arg0); }
    @Override public int getTextZoom() { return s.getTextZoom(); }
    @Override public void setAcceptThirdPartyCookies(boolean arg0) { s.setAcceptThirdPartyCookies(arg0); }
    @Override public boolean getAcceptThirdPartyCookies() { return s.getAcceptThirdPartyCookies(); }
    @Override public void setDefaultZoom(ZoomDensity arg0) { s.setDefaultZoom(arg0); }
    @Override public ZoomDensity getDefaultZoom() { return s.getDefaultZoom(); }
    @Override public void setLightTouchEnabled(boolean arg0) { s.setLightTouchEnabled(arg0); }
    @Override public boolean getLightTouchEnabled() { return s.getLightTouchEnabled(); }
    @Override public void setUserAgent(int arg0) { s.setUserAgent(arg0); }
    @Override public int getUserAgent() { return s.getUserAgent(); }
    @Override public void setUseWideViewPort(boolean arg0) { s.setUseWideViewPort(arg0); }
    @Override public boolean getUseWideViewPort() { return s.getUseWideViewPort(); }
    @Override public void setSupportMultipleWindows(boolean arg0) { s.setSupportMultipleWindows(arg0); }
    @Override public boolean supportMultipleWindows() { return s.supportMultipleWindows(); }
    @Override public void setLayoutAlgorithm(LayoutAlgorithm arg0) { s.setLayoutAlgorithm(arg0); }
    @Override public LayoutAlgorithm getLayoutAlgorithm() { return s.getLayoutAlgorithm(); }
    @Override public void setStandardFontFamily(String arg0) { s.setStandardFontFamily(arg0); }
    @Override public String getStandardFontFamily() { return s.getStandardFontFamily(); }
    @Override public void setFixedFontFamily(String arg0) { s.setFixedFontFamily(arg0); }
    @Override public String getFixedFontFamily() { return s.getFixedFontFamily(); }
    @Override public void setSansSerifFontFamily(String arg0) { s.setSansSerifFontFamily(arg0); }
    @Override public String getSansSerifFontFamily() { return s.getSansSerifFontFamily(); }
    @Override public void setSerifFontFamily(String arg0) { s.setSerifFontFamily(arg0); }
    @Override public String getSerifFontFamily() { return s.getSerifFontFamily(); }
    @Override public void setCursiveFontFamily(String arg0) { s.setCursiveFontFamily(arg0); }
    @Override public String getCursiveFontFamily() { return s.getCursiveFontFamily(); }
    @Override public void setFantasyFontFamily(String arg0) { s.setFantasyFontFamily(arg0); }
    @Override public String getFantasyFontFamily() { return s.getFantasyFontFamily(); }
    @Override public void setMinimumFontSize(int arg0) { s.setMinimumFontSize(arg0); }
    @Override public int getMinimumFontSize() { return s.getMinimumFontSize(); }
    @Override public void setMinimumLogicalFontSize(int arg0) { s.setMinimumLogicalFontSize(arg0); }
    @Override public int getMinimumLogicalFontSize() { return s.getMinimumLogicalFontSize(); }
    @Override public void setDefaultFontSize(int arg0) { s.setDefaultFontSize(arg0); }
    @Override public int getDefaultFontSize() { return s.getDefaultFontSize(); }
    @Override public void setDefaultFixedFontSize(int arg0) { s.setDefaultFixedFontSize(arg0); }
    @Override public int getDefaultFixedFontSize() { return s.getDefaultFixedFontSize(); }
    @Override public void setLoadsImagesAutomatically(boolean arg0) { s.setLoadsImagesAutomatically(arg0); }
    @Override public boolean getLoadsImagesAutomatically() { return s.getLoadsImagesAutomatically(); }
    @Override public void setBlockNetworkImage(boolean arg0) { s.setBlockNetworkImage(arg0); }
    @Override public boolean getBlockNetworkImage() { return s.getBlockNetworkImage(); }
    @Override public void setBlockNetworkLoads(boolean arg0) { s.setBlockNetworkLoads(arg0); }
    @Override public boolean getBlockNetworkLoads() { return s.getBlockNetworkLoads(); }
    @Override public void setJavaScriptEnabled(boolean arg0) { s.setJavaScriptEnabled(arg0); }
    @Override public void setAllowUniversalAccessFromFileURLs(boolean arg0) { s.setAllowUniversalAccessFromFileURLs(arg0); }
    @Override public void setAllowFileAccessFromFileURLs(boolean arg0) { s.setAllowFileAccessFromFileURLs(arg0); }
    @Override public void setPluginsEnabled(boolean arg0) { s.setPluginsEnabled(arg0); }
    @Override public void setPluginState(PluginState arg0) { s.setPluginState(arg0); }
    @Override public void setDatabasePath(String arg0) { s.setDatabasePath(arg0); }
    @Override public void setGeolocationDatabasePath(String arg0) { s.setGeolocationDatabasePath(arg0); }
    @Override public void setDatabaseEnabled(boolean arg0) { s.setDatabaseEnabled(arg0); }
    @Override public void setDomStorageEnabled(boolean arg0) { s.setDomStorageEnabled(arg0); }
    @Override public boolean getDomStorageEnabled() { return s.getDomStorageEnabled(); }
    @Override public String getDatabasePath() { return s.getDatabasePath(); }
    @Override public boolean getDatabaseEnabled() { return s.getDatabaseEnabled(); }
    @Override public void setGeolocationEnabled(boolean arg0) { s.setGeolocationEnabled(arg0); }
    @Override public boolean getJavaScriptEnabled() { return s.getJavaScriptEnabled(); }
    @Override public boolean getAllowUniversalAccessFromFileURLs() { return s.getAllowUniversalAccessFromFileURLs(); }
    @Override public boolean getAllowFileAccessFromFileURLs() { return s.getAllowFileAccessFromFileURLs(); }
    @Override public boolean getPluginsEnabled() { return s.getPluginsEnabled(); }
    @Override public PluginState getPluginState() { return s.getPluginState(); }
    @Override public void setJavaScriptCanOpenWindowsAutomatically(boolean arg0) { s.setJavaScriptCanOpenWindowsAutomatically(arg0); }
    @Override public boolean getJavaScriptCanOpenWindowsAutomatically() { return s.getJavaScriptCanOpenWindowsAutomatically(); }
    @Override public void setDefaultTextEncodingName(String arg0) { s.setDefaultTextEncodingName(arg0); }
    @Override public String getDefaultTextEncodingName() { return s.getDefaultTextEncodingName(); }
    @Override public void setUserAgentString(String arg0) { s.setUserAgentString(arg0); }
    @Override public String getUserAgentString() { return s.getUserAgentString(); }
    @Override public void setNeedInitialFocus(boolean arg0) { s.setNeedInitialFocus(arg0); }
    @Override public void setRenderPriority(RenderPriority arg0) { s.setRenderPriority(arg0); }
    @Override public void setCacheMode(int arg0) { s.setCacheMode(arg0); }
    @Override public int getCacheMode() { return s.getCacheMode(); }
    @Override public void setMixedContentMode(int arg0) { s.setMixedContentMode(arg0); }
    @Override public int getMixedContentMode() { return s.getMixedContentMode(); }
    @Override public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean arg0) { s.setVideoOverlayForEmbeddedEncryptedVideoEnabled(arg0); }
    @Override public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() { return s.getVideoOverlayForEmbeddedEncryptedVideoEnabled(); }
    @Override public void setOffscreenPreRaster(boolean arg0) { s.setOffscreenPreRaster(arg0); }
    @Override public boolean getOffscreenPreRaster() { return s.getOffscreenPreRaster(); }
    @Override public void setSafeBrowsingEnabled(boolean arg0) { s.setSafeBrowsingEnabled(arg0); }
    @Override public boolean getSafeBrowsingEnabled() { return s.getSafeBrowsingEnabled(); }
    @Override public void setDisabledActionModeMenuItems(int arg0) { s.setDisabledActionModeMenuItems(arg0); }
    @Override public int getDisabledActionModeMenuItems() { return s.getDisabledActionModeMenuItems(); }
}
