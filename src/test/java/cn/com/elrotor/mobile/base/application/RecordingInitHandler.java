/*
 * Appends each init stage it is called in to the shared static CALLS list, tagged with
 * isMainProcess, so tests can assert which stages ran and in what order. Nothing here clears the
 * list; tests do that themselves.
 */
package cn.com.elrotor.mobile.base.application;

import cn.com.elrotor.mobile.base.autoservice.application.IApplicationInitHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A module's init handler, registered for the tests only, that records the stages it is called in.
 */
public class RecordingInitHandler implements IApplicationInitHandler {
    public static final List<String> CALLS = new ArrayList<>();

    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication application, boolean isMainProcess) {
        CALLS.add("always:" + isMainProcess);
    }

    @Override
    public void onApplicationInitWithPrivacyAgreed(BaseApplication application, boolean isMainProcess) {
        CALLS.add("agreed:" + isMainProcess);
    }

    @Override
    public void onApplicationInitWithPrivacyDenied(BaseApplication application, boolean isMainProcess) {
        // The denied stage is recorded without the process flag, so it always appears as plain
        // "denied".
        CALLS.add("denied");
    }
}
