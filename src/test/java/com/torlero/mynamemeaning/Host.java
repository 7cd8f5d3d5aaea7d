package com.torlero.mynamemeaning;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import webservice.WebServiceStub;

/** Test helpers: the web-service replacement from stubs/, and waiting on the main looper. */
final class Host {
    static WebServiceStub server;

    /** Starts the replacement once per test class and points ServiceConfig at it. */
    static WebServiceStub startServer() throws IOException {
        server = WebServiceStub.start(new File("stubs/service/data"));
        ServiceConfig.serviceUrl = server.base() + "/diversity/service";
        ServiceConfig.bannerUrl = server.base() + "/diversity/images/banner/";
        return server;
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    static boolean waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
        }
        return false;
    }
}
