/*
 * Part of the backend stand-in (see StubServer): the endpoints of one area of the API.
 */
package com.fenrator.hhh.stubserver;

class VideoApi {

    static void register(StubServer s) {
    }
}
