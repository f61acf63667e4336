package com.talnonor.supply.xianxiaopi;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/** Robolectric runs the app as this subclass ("Test" + the manifest's application) in every test. */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        Stub.clean();
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
