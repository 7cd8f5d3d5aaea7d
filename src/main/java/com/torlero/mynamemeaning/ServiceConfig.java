package com.torlero.mynamemeaning;

public class ServiceConfig {
    /**
     * Public and non-final, so any class can reassign it at runtime.
     */
    public static String serviceUrl = "http://app-server.example/diversity/service";
    /**
     * Prefix of the ad banner image URLs. Public and non-final like serviceUrl.
     */
    public static String bannerUrl = "http://app-server.example/diversity/images/banner/";
}
