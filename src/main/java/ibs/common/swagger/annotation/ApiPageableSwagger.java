/*
 * Declares a runtime-retained, inherited annotation whose only content is the ApiImplicitParams
 * meta-annotation below, so placing it on a method, type or another annotation stands for the
 * three paging query parameters in one step.
 */
package ibs.common.swagger.annotation;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ApiPageableSwagger
 * </p>
 * Описание параметров Swagger по умолчанию для метода с Pageable
 */
@Target({ElementType.METHOD, ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@ApiImplicitParams({
        // Page numbers are zero-based with default 0, and size defaults to 20; sort may be
        // repeated, with one property(,asc|desc) criterion per value.
        @ApiImplicitParam(name = "page", dataType = "int", paramType = "query", defaultValue = "0",
                value = "Номер страницы (начиная с 0)"),
        @ApiImplicitParam(name = "size", dataType = "int", paramType = "query", defaultValue = "20",
                value = "Количество записей на странице"),
        @ApiImplicitParam(name = "sort", dataType = "string", paramType = "query", allowMultiple = true,
                value = "Сортировка в формате: property(,asc|desc). "
                        + "Можно указать несколько критериев сортировки")
})
public @interface ApiPageableSwagger {
}
