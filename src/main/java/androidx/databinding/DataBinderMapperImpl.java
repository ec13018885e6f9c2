package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. The data-binding compiler generates it to merge
 * the app's own mapper (com.vellara.driver.DataBinderMapperImpl, which builds every binding of
 * the app's layouts) with those of the libraries it names; the app names none.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vellara.driver.DataBinderMapperImpl());
    }
}
