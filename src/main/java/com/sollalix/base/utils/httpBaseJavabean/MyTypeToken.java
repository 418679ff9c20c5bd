/*
 * Abstract Gson TypeToken subclass, so an anonymous subclass captures a full generic type.
 */
package com.sollalix.base.utils.httpBaseJavabean;

import com.google.gson.reflect.TypeToken;

public abstract class MyTypeToken<T> extends TypeToken<T> {

}
