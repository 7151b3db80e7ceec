/*
 * Wraps a Volley request around Gson. Any body object is sent as UTF-8 JSON. The answer is parsed
 * into clazz or, when clazz is null, replaced by an Acknowledged placeholder. After that, an ETag
 * response header is copied into any result that implements ETaggable, and deliverResponse hands
 * the result to the listener. A failure that carries response bytes becomes a ResponseBodyError
 * whose message is that body, and bad JSON becomes a ParseError.
 */
package com.oblatec.paradeofhearts.networking

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.oblatec.paradeofhearts.common.interfaces.ETaggable
import java.nio.charset.Charset

/**
 * Volley request that sends body as JSON and reads the answer into clazz with Gson. Without a
 * clazz the answer is only acknowledged, as a plain ETaggable. The ETag header of the answer is
 * put into ETaggable results, and a failed request's message is the server's body.
 */
class GsonRequest<T> : Request<T> {
    private val gson = Gson()
    /**
     * Null only through the constructor without a class; parseNetworkResponse checks it to choose
     * between parsing and acknowledging.
     */
    private val clazz: Class<T>?
    private val body: Any?
    private val headers: Map<String, String>?
    private val listener: Response.Listener<T>

    // GET
    constructor(
        url: String,
        clazz: Class<T>,
        listener: Response.Listener<T>,
        errorListener: Response.ErrorListener,
        headers: Map<String, String>?
    ) : super(Request.Method.GET, url, errorListener) {
        this.clazz = clazz
        this.body = null
        this.headers = headers
        this.listener = listener
    }

    constructor(
        method: Int,
        url: String,
        clazz: Class<T>,
        body: Any?,
        listener: Response.Listener<T>,
        errorListener: Response.ErrorListener,
        headers: Map<String, String>?
    ) : super(method, url, errorListener) {
        this.clazz = clazz
        this.body = body
        this.headers = headers
        this.listener = listener
    }

    constructor(
        method: Int,
        url: String,
        body: Any?,
        listener: Response.Listener<T>,
        errorListener: Response.ErrorListener,
        headers: Map<String, String>?
    ) : super(method, url, errorListener) {
        this.clazz = null
        this.body = body
        this.headers = headers
        this.listener = listener
    }

    /**
     * Caller headers replace Volley's defaults entirely rather than merging with them; a null map
     * keeps the defaults.
     */
    override fun getHeaders(): MutableMap<String, String> = headers?.toMutableMap() ?: super.getHeaders()

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    /**
     * A null body falls back to Volley's default body.
     */
    override fun getBody(): ByteArray? = body?.let { gson.toJson(it).toByteArray(Charsets.UTF_8) } ?: super.getBody()

    @Suppress("UNCHECKED_CAST")
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        return try {
            val result: T = if (clazz != null) {
                // Decodes with the charset named in the Content-Type header, defaulting to UTF-8
                // when none is given.
                val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8")))
                gson.fromJson(json, clazz)
            } else {
                // T is erased, so this cast cannot fail here; the listener of a class-less request
                // receives the Acknowledged object.
                Acknowledged() as T
            }
            // Overwrites the etag only when the header is present, so without it Acknowledged
            // keeps its default; results that are not ETaggable are left as they are.
            response.headers?.get("ETag")?.let { etag -> (result as? ETaggable)?.etag = etag }
            Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: JsonSyntaxException) {
            Response.error(ParseError(e))
        }
    }

    override fun parseNetworkError(volleyError: VolleyError): VolleyError {
        val response = volleyError.networkResponse
        // Errors with no response body, such as timeouts or lost connections, pass through
        // unchanged.
        if (response?.data == null) {
            return volleyError
        }
        return ResponseBodyError(response)
    }

    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }

    /**
     * The answer to a request made without a class.
     */
    private class Acknowledged : ETaggable {
        override var etag: String? = ""
    }

    /**
     * Keeps the network response; the message is the body the server sent.
     */
    private class ResponseBodyError(response: NetworkResponse) : VolleyError(response) {
        override val message: String = String(response.data, Charsets.UTF_8)
    }
}
