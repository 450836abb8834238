package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it holds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new in.bririlix.android.DataBinderMapperImpl());
    }
}
