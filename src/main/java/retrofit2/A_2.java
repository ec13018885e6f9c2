/*
 * Converter factory for response types whose ParameterHandler.f result is Optional: other types
 * get null so Retrofit tries the next factory, and matching ones get Retrofit's converter for the
 * first type argument wrapped in WrappedCallback with mode 12.
 */
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import app.ui.binding.WrappedCallback;

public final class A_2 extends Converter.Factory {
    public static final A_2 a = new A_2();

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (ParameterHandler.f(type) != Optional.class) {
            return null;
        }
        Type innerType = ParameterHandler.e(0, (ParameterizedType) type);
        Converter delegate = retrofit.responseBodyConverter(innerType, annotations);
        return new WrappedCallback(delegate, 12);
    }
}
