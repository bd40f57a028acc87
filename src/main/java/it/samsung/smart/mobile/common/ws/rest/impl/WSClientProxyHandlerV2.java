/*
 * Turns each call on an annotated client interface into one blocking HTTP request over
 * HttpURLConnection and returns the reply as the method's result. invoke resolves the
 * authentication scheme, HTTP verb and response media type from annotations, checking the method
 * first, then its declaring interface, then a default. It builds the URI from the server URI,
 * paths, path parameters and query parameters. getStringResponse then connects, adds the
 * Authorization header, writes at most one body part and reads the reply, turning error statuses
 * into exceptions, and parseResult matches the return type to the media type. Only the credentials
 * provider is kept; each request opens and disconnects its own connection.
 */
package it.samsung.smart.mobile.common.ws.rest.impl;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import it.samsung.smart.mobile.common.ws.WSAuthenticationException;
import it.samsung.smart.mobile.common.ws.WSException;
import it.samsung.smart.mobile.common.ws.WSInternalServerErrorException;
import it.samsung.smart.mobile.common.ws.WSPermissionDeniedException;
import it.samsung.smart.mobile.common.ws.WSServerUnavailableException;
import it.samsung.smart.mobile.common.ws.rest.WSAuthenticationType;
import it.samsung.smart.mobile.common.ws.rest.WSCredentialsProvider;
import it.samsung.smart.mobile.common.ws.rest.WSMediaType;
import it.samsung.smart.mobile.common.ws.rest.WSMethodType;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSAuthentication;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSBodyPart;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSClient;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSMethod;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSPath;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSPathParam;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSQueryParam;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSResponseMedia;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WSClientProxyHandlerV2  implements InvocationHandler {

    /**
     * These defaults apply when neither the method nor its declaring interface carries the
     * matching annotation.
     */
    private static final WSAuthenticationType DEFAULT_AUTHENTICATION_TYPE = WSAuthenticationType.TOKEN;
    private static final WSMethodType DEFAULT_METHOD_TYPE = WSMethodType.GET;
    private static final WSMediaType DEFAULT_MEDIA_TYPE = WSMediaType.APPLICATION_JSON;

    private static final String LOG_TAG = WSClientProxyHandlerV2.class.getCanonicalName();

    /**
     * Asked again on every request whose scheme is not NONE, so the values it returns may change
     * between calls.
     */
    private final WSCredentialsProvider credentialsProvider;

    public WSClientProxyHandlerV2(WSCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    /**
     * Nothing is cached between calls: annotations are resolved and a new connection is opened
     * each time, on the caller's thread, which blocks until the whole response has been read.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        // For a method inherited from a parent interface, this is the parent, so the parent's
        // annotations are the ones read.
        Class<?> clientClass = method.getDeclaringClass();
        // toString, hashCode and equals are Object's, with no client annotation: the proxy is equal
        // only to itself, and the handler answers the other two.
        if (clientClass == Object.class) {
            return "equals".equals(method.getName()) ? proxy == args[0] : method.invoke(this, args);
        }
        WSAuthenticationType authenticationType = getAuthenticationType(clientClass, method);
        WSMethodType methodType = getMethodType(clientClass, method);

        // getURI runs outside the WSException wrapping, so its URISyntaxException leaves invoke
        // unwrapped; a proxy rethrows it as UndeclaredThrowableException unless the interface
        // method declares it.
        URI uri = getURI(clientClass, method, args);
        String stringResponse = getStringResponse(uri, methodType, authenticationType, method, args);

        // The return type is checked only after the request has completed, so a mismatched
        // declaration still reaches the server before it fails.
        return parseResult(stringResponse, getResponseMediaType(clientClass, method), method.getReturnType());
    }

    /**
     * Only exact classes are matched: a JSON reply becomes a String or a JSONObject, and a
     * plain-text reply becomes only a String. For example, a JSON method that returns Object or
     * JSONArray throws the mismatch WSException, and malformed JSON throws a WSException that
     * wraps the JSONException.
     */
    private Object parseResult(String stringResponse, WSMediaType responseMediaType, Class<?> methodReturnType) {

        Object result;
        switch(responseMediaType) {
            case APPLICATION_JSON:
                if (String.class.equals(methodReturnType)) {
                    result = stringResponse;
                } else if (JSONObject.class.equals(methodReturnType)) {
                    try {
                        result = new JSONObject(stringResponse);
                    } catch (JSONException e) {
                        throw new WSException(e);
                    }
                } else {
                    throw new WSException("Invalid method return type and response media type");
                }
            break;

            case TEXT_PLAIN:
                if (String.class.equals(methodReturnType)) {
                    result = stringResponse;
                } else {
                    throw new WSException("Invalid method return type and response media type");
                }
            break;

            // Reached for any WSMediaType constant other than the two handled above.
            default:
                throw new WSException("Unsupported media type: " + responseMediaType);
        }

        return result;
    }

    /**
     * Collects the arguments annotated with WSBodyPart in parameter order, nulls included. With
     * none, nothing is written and no Content-Type is set; with two or more, it throws before
     * touching the connection.
     */
    private void writeRequestBody(Method method, Object[] args, HttpURLConnection conn) {
        List<Object> bodyParts = new ArrayList<>();
        List<WSMediaType> bodyPartMediaTypes = new ArrayList<>();
        if (args != null) {
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            // getParameterAnnotations is indexed in step with args, one array per declared
            // parameter.
            for (int argIndex = 0; argIndex < args.length; argIndex++) {
                Annotation[] annotations = parameterAnnotations[argIndex];
                for (Annotation annotation : annotations) {
                    if (annotation instanceof WSBodyPart) {
                        WSBodyPart bodyPart = (WSBodyPart) annotation;
                        WSMediaType bodyPartMediaType = bodyPart.value();
                        bodyParts.add(args[argIndex]);
                        bodyPartMediaTypes.add(bodyPartMediaType);
                    }
                }
            }
        }

        if (!bodyParts.isEmpty()) {
            if (bodyParts.size() > 1) {
                throw new WSException("Multipart body not yet supported.");
            } else {
                Object body = bodyParts.get(0);
                WSMediaType bodyMediaType = bodyPartMediaTypes.get(0);
                // Output mode and Content-Type must be set before getOutputStream opens the
                // connection, because HttpURLConnection refuses header changes once it is
                // connected.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", bodyMediaType.getContentType());
                BufferedWriter writer = null;
                try {
                    writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
                    writeBodyPart(writer, body, bodyMediaType);
                    writer.flush();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            Log.e(LOG_TAG, "Unable to close output stream writer", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * The headers and the body must be in place before readString runs, because its
     * getResponseCode call sends the request.
     */
    private String getStringResponse(URI uri, WSMethodType methodType, WSAuthenticationType authenticationType,
                                     Method method, Object[] args) {
        HttpURLConnection conn = null;
        try {
            URL url = uri.toURL();
            conn = (HttpURLConnection) url.openConnection();

            // The enum constant's name is sent as the verb, so the GET constant sends "GET".
            conn.setRequestMethod(methodType.name());

            // With NONE, no Authorization header is sent and the credentials provider is never
            // asked.
            if (!WSAuthenticationType.NONE.equals(authenticationType)) {
                addAuthHeader(authenticationType, conn);
            }

            conn.setDoInput(true);

            // For verbs that disallow a body, any WSBodyPart arguments are ignored.
            if (methodType.isRequestBodyAllowed()) {
                writeRequestBody(method, args, conn);
            }

            String result = readString(conn);

            return result;

        } catch (WSException e) {
            throw e;
        } catch (Exception e) {
            throw new WSException(e);
        } finally {
            // Disconnect runs on both success and failure; on success it runs after the body has
            // been read fully.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Unable to close server connection", e);
                }
            }
        }
    }

    /**
     * getResponseCode blocks until the status line arrives. Only 200 yields a body; each listed
     * error status throws its own exception, and any other code, 201 and 204 included, throws a
     * plain WSException.
     */
    private String readString(HttpURLConnection conn) {
        int status = 0;
        try {
            status = conn.getResponseCode();
        } catch (IOException e) {
            throw new WSException(e);
        }

        Log.d(LOG_TAG, "Status: " + status);

        String result;
        switch (status) {
            case HttpURLConnection.HTTP_OK:
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    // readLine strips line terminators and the lines are appended without them, so
                    // a body of "a\nb" comes back as "ab".
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    result = stringBuilder.toString();
                } catch (Exception e) {
                    throw new WSException(e);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Log.e(LOG_TAG, "Unable to close input stream reader", e);
                        }
                    }
                }
                break;

            case HttpURLConnection.HTTP_UNAUTHORIZED:
                throw new WSAuthenticationException();

            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                throw new WSInternalServerErrorException();

            case HttpURLConnection.HTTP_FORBIDDEN:
                throw new WSPermissionDeniedException();

            case HttpURLConnection.HTTP_UNAVAILABLE:
                throw new WSServerUnavailableException();

            default:
                throw new WSException();
        }

        return result;
    }

    /**
     * The provider is asked before the switch, so it is also asked for a type that the default
     * branch then rejects.
     */
    private void addAuthHeader(WSAuthenticationType authType, HttpURLConnection conn) {
        Map<String, String> credentialsMap = credentialsProvider.getCredentials(authType);
        switch(authType) {

            case BASIC:
                String username = credentialsMap.get("username");
                String password = credentialsMap.get("password");
                // A username of "u" and a password of "p" give "u:p", which encodes to "dTpw", so
                // the header is "Basic dTpw"; a missing entry is sent as the text "null".
                String credentials = username + ":" + password;
                // NO_WRAP keeps line breaks out of the encoded value, since a header value cannot
                // hold them.
                String converted = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                conn.setRequestProperty("Authorization", "Basic " + converted);
            break;

            case TOKEN:
                // If the map holds no token, the header sent is "Token null".
                String token = credentialsMap.get("token");
                conn.setRequestProperty("Authorization", "Token " + token);
            break;

            default:
                throw new WSException("Unsupported authentication type: " + authType);
        }
    }

    private URI getURI(Class<?> clientClass, Method method, Object[] args) throws URISyntaxException {
        WSClient client = clientClass.getAnnotation(WSClient.class);

        StringBuilder baseUriBuilder = new StringBuilder();
        // When the "smart.server.uri" system property is set, it replaces the annotated server URI
        // of every client.
        baseUriBuilder.append(System.getProperty("smart.server.uri", client.serverUri()));
        WSPath classPath = clientClass.getAnnotation(WSPath.class);
        WSPath methodPath = method.getAnnotation(WSPath.class);

        if (classPath != null) {
            baseUriBuilder.append(classPath.value());
        }

        // Path parameters are substituted only when the method has its own WSPath; placeholders in
        // the interface path stay as written.
        if (methodPath != null) {
            String methodPathString = methodPath.value();

            // Should replace only among WSPathParam defined path params!
            if (args != null) {
                Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                for (int argIndex = 0; argIndex < args.length; argIndex++) {
                    Annotation[] annotations = parameterAnnotations[argIndex];
                    for (Annotation annotation : annotations) {
                        if (annotation instanceof WSPathParam) {
                            WSPathParam pathParam = (WSPathParam) annotation;
                            String pathParamName = pathParam.value();
                            // Encoded, so '/', spaces or dots in the value stay inside its own segment.
                            String pathParamValue = Uri.encode(String.valueOf(args[argIndex])).replace(".", "%2E");
                            // Every occurrence of the placeholder is replaced. For example,
                            // "a/b.c" becomes "a%2Fb%2Ec", and a null argument becomes the text
                            // "null".
                            methodPathString = methodPathString.replace("{" + pathParamName + "}", pathParamValue);
                        }
                    }
                }
            }

            baseUriBuilder.append(methodPathString);
        }

        // When two arguments use the same query name, only the later one is kept, and HashMap
        // iteration decides the order of names in the query string.
        Map<String, List<String>> queryParams = new HashMap<>();
        if (args != null) {
                Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                for (int argIndex = 0; argIndex < args.length; argIndex++) {
                    Annotation[] annotations = parameterAnnotations[argIndex];
                    for (Annotation annotation : annotations) {
                        if (annotation instanceof WSQueryParam) {

                            WSQueryParam queryParam = (WSQueryParam) annotation;
                            if (args[argIndex] != null) {
                                String queryParamName = queryParam.value();

                                List<String> queryParamValues = new ArrayList<>();

                                Object argValue = args[argIndex];
                                if (argValue != null) {
                                    // A Collection or array adds one value per element, so a List
                                    // of 1 and 2 under "id" yields id=1&id=2; a null element
                                    // becomes "null", and an empty one adds nothing.
                                    if (argValue instanceof Collection) {
                                        Collection collection = (Collection) argValue;
                                        for (Object item : collection) {
                                            queryParamValues.add(String.valueOf(item));
                                        }
                                    } else if ((argValue.getClass().isArray())) {
                                        // Array reads object and primitive arrays alike.
                                            for (int i = 0; i < Array.getLength(argValue); i++) {
                                                queryParamValues.add(String.valueOf(Array.get(argValue, i)));
                                            }
                                    } else {
                                            queryParamValues.add(String.valueOf(argValue));
                                    }
                                }

                                if (!queryParamValues.isEmpty()) {
                                    queryParams.put(queryParamName, queryParamValues);
                                }
                            }
                        }
                    }
                }
        }

        String uriString = baseUriBuilder.toString();

        if (!queryParams.isEmpty()) {
            // Uri.Builder percent-encodes each name and value as it appends it, unlike the plain
            // concatenation used for the path.
            Uri.Builder uriBuilder = Uri.parse(uriString).buildUpon();
            for (String paramName : queryParams.keySet()) {
                for (String paramValue : queryParams.get(paramName)) {
                    uriBuilder.appendQueryParameter(paramName, paramValue);
                }
            }

            uriString = uriBuilder.toString();
        }

        Log.d(LOG_TAG, "Web Service URI built: " + uriString);

        // Throws URISyntaxException for a string that is no URI, such as a malformed server URI.
        return new URI(uriString);
    }


    /**
     * The method's annotation wins, then the interface's, then TOKEN.
     */
    private WSAuthenticationType getAuthenticationType(Class<?> clientClass, Method method) {
        WSAuthenticationType result = getAuthenticationType(method);
        if (result == null) {
            result = getAuthenticationType(clientClass);
        }
        if (result == null) {
            result = DEFAULT_AUTHENTICATION_TYPE;
        }
        return result;
    }

    /**
     * Returns null when the annotation is absent, which signals the caller to fall back; the two
     * lookups below follow the same pattern.
     */
    private WSAuthenticationType getAuthenticationType(AnnotatedElement element) {
        WSAuthentication auth = element.getAnnotation(WSAuthentication.class);

        WSAuthenticationType result;
        if (auth != null) {
            result = auth.value();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The method's annotation wins, then the interface's, then GET.
     */
    private WSMethodType getMethodType(Class<?> clientClass, Method method) {
        WSMethodType result = getMethodType(method);
        if (result == null) {
            result = getMethodType(clientClass);
        }
        if (result == null) {
            result = DEFAULT_METHOD_TYPE;
        }
        return result;
    }

    private WSMethodType getMethodType(AnnotatedElement element) {
        WSMethod ann = element.getAnnotation(WSMethod.class);

        WSMethodType result;
        if (ann != null) {
            result = ann.value();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The choice follows the media type declared on the parameter, not the class of the argument.
     */
    private void writeBodyPart(BufferedWriter writer, Object bodyPart, WSMediaType mediaType) throws IOException {

        switch(mediaType) {
            case APPLICATION_JSON:
                writeApplicationJsonBodyPart(writer, bodyPart);
            break;

            case TEXT_PLAIN:
                writeTextPlainBodyPart(writer, bodyPart);
            break;

            default:
                throw new WSException("Unsupported media type: " + mediaType);
        }
    }

    /**
     * Any object is written via String.valueOf, so null is written as "null".
     */
    private void writeTextPlainBodyPart(BufferedWriter writer, Object bodyPart) throws IOException {
        writer.write(String.valueOf(bodyPart));
    }

    /**
     * Accepts only a JSONObject, serialized with toString, or a String, sent as is without
     * checking that it is valid JSON. A null or any other object throws, and that exception is
     * wrapped twice on its way out of getStringResponse.
     */
    private void writeApplicationJsonBodyPart(BufferedWriter writer, Object bodyPart) throws IOException {

        String rawBody;
        if (bodyPart instanceof JSONObject) {
            JSONObject json = (JSONObject) bodyPart;
            rawBody = json.toString();
        } else if (bodyPart instanceof String) {
            rawBody = (String) bodyPart;
        } else {
            throw new WSException("Unsupported class type " + bodyPart + " for JSON media type");
        }
        writer.write(rawBody);
    }

    private WSMediaType getResponseMediaType(AnnotatedElement element) {
        WSResponseMedia ann = element.getAnnotation(WSResponseMedia.class);

        WSMediaType result;
        if (ann != null) {
            result = ann.value();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The method's annotation wins, then the interface's, then APPLICATION_JSON.
     */
    private WSMediaType getResponseMediaType(Class<?> clientClass, Method method) {
        WSMediaType result = getResponseMediaType(method);
        if (result == null) {
            result = getResponseMediaType(clientClass);
        }
        if (result == null) {
            result = DEFAULT_MEDIA_TYPE;
        }
        return result;
    }

}
