/*
 * Sends requests through HttpClient to a MockWebServer and checks what arrives there: a delete
 * keeps its method and body, and GET parameters arrive unchanged whether given as a map or as a
 * JSON string.
 */
package com.dordevio.android.base.http

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpClientTest {
    /**
     * Three empty responses are queued, one for each request the tests send: one delete and two
     * GETs.
     */
    private val server = MockWebServer().apply { repeat(3) { enqueue(MockResponse()) } }

    @After
    fun stop() = server.shutdown()

    /**
     * Waits up to five seconds for the next request; the !! fails the test if none arrived.
     */
    private fun next() = server.takeRequest(5, TimeUnit.SECONDS)!!

    @Test
    fun deleteIsSentAsDeleteWithItsBody() {
        HttpClient.excuteRequest(HttpClient.METHOD_DEL, false, server.url("/users/7").toString(), null, """{"code":1}""", null, null)
        val request = next()
        assertEquals("DELETE", request.method)
        assertEquals("""{"code":1}""", request.body.readUtf8())
    }

    @Test
    fun getParametersArriveAsGivenFromAMapOrAJsonString() {
        // The space, &, = and # must be encoded, or the value would split into more parameters or
        // be cut off.
        val value = "a b&c=d#e"
        HttpClient.get(server.url("/find").toString(), mapOf("q" to value, "n" to "1"), null)
        var url = next().requestUrl!!
        assertEquals(listOf(value, "1"), listOf(url.queryParameter("q"), url.queryParameter("n")))

        // From a JSON string, the test expects its single key q to become the only query
        // parameter.
        HttpClient.excuteRequest(HttpClient.METHOD_GET, false, server.url("/find").toString(), null, """{"q":"$value"}""", null, null)
        url = next().requestUrl!!
        assertEquals(listOf("q"), url.queryParameterNames.toList())
        assertEquals(value, url.queryParameter("q"))
    }
}
