/*
 * Runs one HTTP call and turns its JSON reply into a typed result. execute asks the subclass for a
 * request through createRequest and sends it with the client shared through
 * HttpClientFactory.HttpClientHolder. Because this object is also the response handler, the client
 * hands the reply back to handleResponse. handleResponse reads the body, requires a JSON object
 * with a non-null "data" member, and deserialises that member into the type argument that
 * resolveResponseType finds on the subclass. Each method first checks PatchProxy and, when it
 * reports support, returns the dispatched value instead of running its own body.
 */
package com.meituan.android.quickpass.manage.lib.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.meituan.android.quickpass.manage.lib.utils.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Api返回结果处理类，该类实现了ResponseHandler接口以及RequestCall接口。
 */
public abstract class ApiResponseHandler<T> implements RequestCall<T>, ResponseHandler<T> {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Shared by all subclasses for deserialising the "data" member.
   */
  protected static final Gson GSON = GsonProvider.getInstance().getGson();
  protected static final JsonParser parser = new JsonParser();

  @Override
  public final T execute() throws Exception {
    Object[] args = new Object[0];
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ed6e2f159abdd63bbec3dfc81782ffa4", 4611686018427387904L)) {
      return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ed6e2f159abdd63bbec3dfc81782ffa4");
    }
    final HttpUriRequest request = createRequest();
    try {
      Object[] clientArgs = new Object[0];
      AbstractHttpClient client = PatchProxy.isSupport(clientArgs, null, HttpClientFactory.changeQuickRedirect, true,
              "b02dbb0ee0023aa412ce1381502c676c", 4611686018427387904L)
              ? (AbstractHttpClient) PatchProxy.accessDispatch(clientArgs, null, HttpClientFactory.changeQuickRedirect, true,
              "b02dbb0ee0023aa412ce1381502c676c")
              : HttpClientFactory.HttpClientHolder.getClient();
      // Passing this as the handler makes the client call handleResponse and return its value;
      // Apache HttpClient then consumes the entity so the pooled connection is released.
      return client.execute(request, this);
    } catch (Exception e) {
      throw e;
    }
  }

  @Override
  public T handleResponse(HttpResponse response) throws IOException {
    Object[] args = {response};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e75f43ffa068f341ef08f1a0636e9588", 4611686018427387904L)) {
      return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e75f43ffa068f341ef08f1a0636e9588");
    }
    byte[] bytes = null;
    if (response == null || response.getEntity() == null) {
      throw new IOException("Failed to get response's entity");
    }

    // A read failure is swallowed here, leaving bytes null so the next check raises "Failed to
    // convert to bytes"; an empty body takes the same path.
    try {
      bytes = EntityUtils.toByteArray(response.getEntity());
    } catch (IOException e) {
    }

    if (bytes == null || bytes.length == 0) {
      throw new IOException("Failed to convert to bytes");
    }

    // Decoded with the platform default charset.
    String result = new String(bytes);
    Object[] parseArgs = {result};
    if (PatchProxy.isSupport(parseArgs, this, changeQuickRedirect, false, "61ae89fc30030cc6763591425939f6b7", 4611686018427387904L)) {
      return (T) PatchProxy.accessDispatch(parseArgs, this, changeQuickRedirect, false, "61ae89fc30030cc6763591425939f6b7");
    }
    // Malformed text makes Gson throw a runtime JsonParseException rather than an IOException, and
    // execute lets it through unchanged.
    JsonElement jsonTree = parser.parse(result);
    if (!jsonTree.isJsonObject()) {
      throw new JsonParseException("Root is not JsonObject");
    }

    JsonObject object = jsonTree.getAsJsonObject();

    // Example: {"data":{"id":1}} yields T built from {"id":1}; {"data":null} throws "data is
    // null"; a body with only "error" falls through to the final IOException.
    if (object.has("data")) {
      JsonElement data = object.get("data");
      if (data.isJsonNull()) {
        throw new IOException("data is null");
      }
      Object[] dataArgs = {data};
      if (PatchProxy.isSupport(dataArgs, this, changeQuickRedirect, false, "61b45dade943b5c9134e192d2836476f", 4611686018427387904L)) {
        return (T) PatchProxy.accessDispatch(dataArgs, this, changeQuickRedirect, false, "61b45dade943b5c9134e192d2836476f");
      }
      return GSON.fromJson(data, resolveResponseType());
    }

    if (object.has("error")) {
      object.get("error");
    }
    throw new IOException("Fail to get data or error");
  }

  private Type resolveResponseType() {
    Object[] args = new Object[0];
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4a3db9a4a72644e8b4d358eedfe81d82", 4611686018427387904L)) {
      return (Type) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4a3db9a4a72644e8b4d358eedfe81d82");
    }
    // Walks up from the concrete class to the nearest parameterized superclass. For FooRequest
    // extends BaseFormRequest<Foo>, the first step already gives BaseFormRequest<Foo> and the
    // result is Foo; a non-generic class in between is skipped by the loop.
    Type superType = getClass().getGenericSuperclass();
    // 获取子类带的泛型
    while (superType != null && !(superType instanceof ParameterizedType)) {
      superType = ((Class<?>) superType).getGenericSuperclass();
    }

    // Reached only when the chain ends at Object's null superclass without any parameterized type.
    if (superType == null) {
      throw new RuntimeException("Missing type parameter.");
    }

    return ((ParameterizedType) superType).getActualTypeArguments()[0];
  }

  /**
   * 抽象方法，子类需要实现创建请求的实现。
   *
   * @return HttpUriRequest请求实体
   */
  public abstract HttpUriRequest createRequest();
}
