package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. The data-binding compiler generates it to merge
 * the app's own mapper (com.vellara.driver.DataBinderMapperImpl, which builds every binding of
 * the app's layouts) with those of the libraries it names. While some of the bindings that mapper
 * builds are not yet in the build (build/excluded.txt), it adds InterimDataBinderMapper, the same
 * mapper holding only the cases of the built bindings; once DataBinderMapperImpl compiles, it adds
 * that instead and the interim one goes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vellara.driver.InterimDataBinderMapper());
    }
}
