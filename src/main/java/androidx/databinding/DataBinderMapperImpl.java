package androidx.databinding;

/**
 * As the data binding compiler generates it: the app's mapper, which adds the library module's
 * mapper and the base adapters' one as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selderen.identifier.bird.DataBinderMapperImpl());
  }
}
