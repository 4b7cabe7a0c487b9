/*
 * Part of the stand-in for the app's servers: the endpoints of one area of the app, which
 * StubServer asks for each request that its own routes do not answer.
 */
package server;

interface Endpoints {
    /**
     * The answer to the request (a JsonObject or other object is sent as JSON, a String as XML,
     * bytes as they are), or null when the request is not this area's.
     */
    Object answer(Request request);
}
