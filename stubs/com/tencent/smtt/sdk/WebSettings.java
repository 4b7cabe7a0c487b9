/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): X5 WebSettings.
 * Without the X5 core the SDK hands every setting to the system WebView's settings, and so does
 * this class. It extends android.webkit.WebSettings, as WebView.getSettings() overrides the
 * platform method, and passes every platform setting on to the system settings it wraps (the
 * inherited nested types LayoutAlgorithm, PluginState, RenderPriority... are the platform ones).
 */
package com.tencent.smtt.sdk;

/**
 * Unlike the X5 SDK's own WebSettings, which does not derive from the platform class and declares
 * its own LayoutAlgorithm and PluginState types, this stub is itself an
 * android.webkit.WebSettings, so code written against X5 values receives the platform enum
 * constants here.
 */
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

    @Override public void setNavDump(boolean flag) { s.setNavDump(flag); }
    @Override public boolean getNavDump() { return s.getNavDump(); }
    @Override public void setSupportZoom(boolean flag) { s.setSupportZoom(flag); }
    @Override public boolean supportZoom() { return s.supportZoom(); }
    @Override public void setMediaPlaybackRequiresUserGesture(boolean flag) { s.setMediaPlaybackRequiresUserGesture(flag); }
    @Override public boolean getMediaPlaybackRequiresUserGesture() { return s.getMediaPlaybackRequiresUserGesture(); }
    @Override public void setBuiltInZoomControls(boolean flag) { s.setBuiltInZoomControls(flag); }
    @Override public boolean getBuiltInZoomControls() { return s.getBuiltInZoomControls(); }
    @Override public void setDisplayZoomControls(boolean flag) { s.setDisplayZoomControls(flag); }
    @Override public boolean getDisplayZoomControls() { return s.getDisplayZoomControls(); }
    @Override public void setAllowFileAccess(boolean flag) { s.setAllowFileAccess(flag); }
    @Override public boolean getAllowFileAccess() { return s.getAllowFileAccess(); }
    @Override public void setAllowContentAccess(boolean flag) { s.setAllowContentAccess(flag); }
    @Override public boolean getAllowContentAccess() { return s.getAllowContentAccess(); }
    @Override public void setLoadWithOverviewMode(boolean flag) { s.setLoadWithOverviewMode(flag); }
    @Override public boolean getLoadWithOverviewMode() { return s.getLoadWithOverviewMode(); }
    @Override public void setEnableSmoothTransition(boolean flag) { s.setEnableSmoothTransition(flag); }
    @Override public boolean enableSmoothTransition() { return s.enableSmoothTransition(); }
    @Override public void setUseWebViewBackgroundForOverscrollBackground(boolean flag) { s.setUseWebViewBackgroundForOverscrollBackground(flag); }
    @Override public boolean getUseWebViewBackgroundForOverscrollBackground() { return s.getUseWebViewBackgroundForOverscrollBackground(); }
    @Override public void setSaveFormData(boolean flag) { s.setSaveFormData(flag); }
    @Override public boolean getSaveFormData() { return s.getSaveFormData(); }
    @Override public void setSavePassword(boolean flag) { s.setSavePassword(flag); }
    @Override public boolean getSavePassword() { return s.getSavePassword(); }
    @Override public void setTextZoom(int textZoom) { s.setTextZoom(textZoom); }
    @Override public int getTextZoom() { return s.getTextZoom(); }
    @Override public void setAcceptThirdPartyCookies(boolean flag) { s.setAcceptThirdPartyCookies(flag); }
    @Override public boolean getAcceptThirdPartyCookies() { return s.getAcceptThirdPartyCookies(); }
    @Override public void setDefaultZoom(ZoomDensity zoom) { s.setDefaultZoom(zoom); }
    @Override public ZoomDensity getDefaultZoom() { return s.getDefaultZoom(); }
    @Override public void setLightTouchEnabled(boolean flag) { s.setLightTouchEnabled(flag); }
    @Override public boolean getLightTouchEnabled() { return s.getLightTouchEnabled(); }
    @Override public void setUserAgent(int userAgent) { s.setUserAgent(userAgent); }
    @Override public int getUserAgent() { return s.getUserAgent(); }
    @Override public void setUseWideViewPort(boolean flag) { s.setUseWideViewPort(flag); }
    @Override public boolean getUseWideViewPort() { return s.getUseWideViewPort(); }
    @Override public void setSupportMultipleWindows(boolean flag) { s.setSupportMultipleWindows(flag); }
    @Override public boolean supportMultipleWindows() { return s.supportMultipleWindows(); }
    @Override public void setLayoutAlgorithm(LayoutAlgorithm algorithm) { s.setLayoutAlgorithm(algorithm); }
    @Override public LayoutAlgorithm getLayoutAlgorithm() { return s.getLayoutAlgorithm(); }
    @Override public void setStandardFontFamily(String font) { s.setStandardFontFamily(font); }
    @Override public String getStandardFontFamily() { return s.getStandardFontFamily(); }
    @Override public void setFixedFontFamily(String font) { s.setFixedFontFamily(font); }
    @Override public String getFixedFontFamily() { return s.getFixedFontFamily(); }
    @Override public void setSansSerifFontFamily(String font) { s.setSansSerifFontFamily(font); }
    @Override public String getSansSerifFontFamily() { return s.getSansSerifFontFamily(); }
    @Override public void setSerifFontFamily(String font) { s.setSerifFontFamily(font); }
    @Override public String getSerifFontFamily() { return s.getSerifFontFamily(); }
    @Override public void setCursiveFontFamily(String font) { s.setCursiveFontFamily(font); }
    @Override public String getCursiveFontFamily() { return s.getCursiveFontFamily(); }
    @Override public void setFantasyFontFamily(String font) { s.setFantasyFontFamily(font); }
    @Override public String getFantasyFontFamily() { return s.getFantasyFontFamily(); }
    @Override public void setMinimumFontSize(int size) { s.setMinimumFontSize(size); }
    @Override public int getMinimumFontSize() { return s.getMinimumFontSize(); }
    @Override public void setMinimumLogicalFontSize(int size) { s.setMinimumLogicalFontSize(size); }
    @Override public int getMinimumLogicalFontSize() { return s.getMinimumLogicalFontSize(); }
    @Override public void setDefaultFontSize(int size) { s.setDefaultFontSize(size); }
    @Override public int getDefaultFontSize() { return s.getDefaultFontSize(); }
    @Override public void setDefaultFixedFontSize(int size) { s.setDefaultFixedFontSize(size); }
    @Override public int getDefaultFixedFontSize() { return s.getDefaultFixedFontSize(); }
    @Override public void setLoadsImagesAutomatically(boolean flag) { s.setLoadsImagesAutomatically(flag); }
    @Override public boolean getLoadsImagesAutomatically() { return s.getLoadsImagesAutomatically(); }
    @Override public void setBlockNetworkImage(boolean flag) { s.setBlockNetworkImage(flag); }
    @Override public boolean getBlockNetworkImage() { return s.getBlockNetworkImage(); }
    @Override public void setBlockNetworkLoads(boolean flag) { s.setBlockNetworkLoads(flag); }
    @Override public boolean getBlockNetworkLoads() { return s.getBlockNetworkLoads(); }
    @Override public void setJavaScriptEnabled(boolean flag) { s.setJavaScriptEnabled(flag); }
    @Override public void setAllowUniversalAccessFromFileURLs(boolean flag) { s.setAllowUniversalAccessFromFileURLs(flag); }
    @Override public void setAllowFileAccessFromFileURLs(boolean flag) { s.setAllowFileAccessFromFileURLs(flag); }
    @Override public void setPluginsEnabled(boolean flag) { s.setPluginsEnabled(flag); }
    @Override public void setPluginState(PluginState state) { s.setPluginState(state); }
    @Override public void setDatabasePath(String databasePath) { s.setDatabasePath(databasePath); }
    @Override public void setGeolocationDatabasePath(String databasePath) { s.setGeolocationDatabasePath(databasePath); }
    @Override public void setDatabaseEnabled(boolean flag) { s.setDatabaseEnabled(flag); }
    @Override public void setDomStorageEnabled(boolean flag) { s.setDomStorageEnabled(flag); }
    @Override public boolean getDomStorageEnabled() { return s.getDomStorageEnabled(); }
    @Override public String getDatabasePath() { return s.getDatabasePath(); }
    @Override public boolean getDatabaseEnabled() { return s.getDatabaseEnabled(); }
    @Override public void setGeolocationEnabled(boolean flag) { s.setGeolocationEnabled(flag); }
    @Override public boolean getJavaScriptEnabled() { return s.getJavaScriptEnabled(); }
    @Override public boolean getAllowUniversalAccessFromFileURLs() { return s.getAllowUniversalAccessFromFileURLs(); }
    @Override public boolean getAllowFileAccessFromFileURLs() { return s.getAllowFileAccessFromFileURLs(); }
    @Override public boolean getPluginsEnabled() { return s.getPluginsEnabled(); }
    @Override public PluginState getPluginState() { return s.getPluginState(); }
    @Override public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { s.setJavaScriptCanOpenWindowsAutomatically(flag); }
    @Override public boolean getJavaScriptCanOpenWindowsAutomatically() { return s.getJavaScriptCanOpenWindowsAutomatically(); }
    @Override public void setDefaultTextEncodingName(String encoding) { s.setDefaultTextEncodingName(encoding); }
    @Override public String getDefaultTextEncodingName() { return s.getDefaultTextEncodingName(); }
    @Override public void setUserAgentString(String userAgent) { s.setUserAgentString(userAgent); }
    @Override public String getUserAgentString() { return s.getUserAgentString(); }
    @Override public void setNeedInitialFocus(boolean flag) { s.setNeedInitialFocus(flag); }
    @Override public void setRenderPriority(RenderPriority priority) { s.setRenderPriority(priority); }
    @Override public void setCacheMode(int mode) { s.setCacheMode(mode); }
    @Override public int getCacheMode() { return s.getCacheMode(); }
    @Override public void setMixedContentMode(int mode) { s.setMixedContentMode(mode); }
    @Override public int getMixedContentMode() { return s.getMixedContentMode(); }
    @Override public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean flag) { s.setVideoOverlayForEmbeddedEncryptedVideoEnabled(flag); }
    @Override public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() { return s.getVideoOverlayForEmbeddedEncryptedVideoEnabled(); }
    @Override public void setOffscreenPreRaster(boolean flag) { s.setOffscreenPreRaster(flag); }
    @Override public boolean getOffscreenPreRaster() { return s.getOffscreenPreRaster(); }
    @Override public void setSafeBrowsingEnabled(boolean flag) { s.setSafeBrowsingEnabled(flag); }
    @Override public boolean getSafeBrowsingEnabled() { return s.getSafeBrowsingEnabled(); }
    @Override public void setDisabledActionModeMenuItems(int menuItems) { s.setDisabledActionModeMenuItems(menuItems); }
    @Override public int getDisabledActionModeMenuItems() { return s.getDisabledActionModeMenuItems(); }
}
