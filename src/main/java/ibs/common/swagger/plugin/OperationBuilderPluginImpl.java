/*
 * Springfox operation plugin that, for the documentation types SwaggerPluginSupport accepts,
 * supplies an operation with the paging parameters carried by ApiPageableSwagger. Springfox calls
 * apply once per operation. It checks that ApiImplicitParams and ApiPageableSwagger are both
 * found, reads the ApiImplicitParam array from the ApiPageableSwagger annotation type, and turns
 * each entry into a Parameter through getParameter and getModelRef. The only shared state is the
 * injected DescriptionResolver, used to resolve each parameter's description text.
 */
package ibs.common.swagger.plugin;

import static com.google.common.base.Strings.emptyToNull;
import static springfox.documentation.swagger.readers.parameter.Examples.examples;
import static springfox.documentation.swagger.schema.ApiModelProperties.allowableValueFromString;

import com.google.common.base.Optional;

import ibs.common.swagger.annotation.ApiPageableSwagger;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import springfox.documentation.builders.ParameterBuilder;
import springfox.documentation.schema.ModelRef;
import springfox.documentation.schema.Types;
import springfox.documentation.service.AllowableValues;
import springfox.documentation.service.Parameter;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.OperationBuilderPlugin;
import springfox.documentation.spi.service.contexts.OperationContext;
import springfox.documentation.spring.web.DescriptionResolver;
import springfox.documentation.swagger.common.SwaggerPluginSupport;

/**
 * OperationBuilderPluginImpl
 * </p>
 * Заполнение Swagger-параметров по умолчанию для метода с Pageable и ApiPageableSwagger
 */
@Order(Ordered.HIGHEST_PRECEDENCE + 2000)
@Component
public class OperationBuilderPluginImpl implements OperationBuilderPlugin {

    /**
     * Resolves each parameter's value text into its final description; it is set once by the
     * constructor.
     */
    private DescriptionResolver descriptions;

    @Autowired
    public OperationBuilderPluginImpl(DescriptionResolver descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * Заполнение параметров по умолчанию для Swagger для методов с Pageable
     * @param context Контекст вызова
     */
    @Override
    public void apply(OperationContext context) {
        // Both annotations must be found, otherwise apply leaves the operation builder untouched.
        Optional<ApiImplicitParams> params = context.findAnnotation(ApiImplicitParams.class);
        // ApiImplicitParams are found on the method itself or, through ApiPageableSwagger,
        // on the annotation type, so a method with ApiPageableSwagger alone gets the set too.
        if (params.isPresent()) {
            Optional<ApiPageableSwagger> pageable = context.findAnnotation(ApiPageableSwagger.class);
            if (pageable.isPresent()) {
                // The entries come from the ApiPageableSwagger type itself, not from any
                // ApiImplicitParams written on the method, so they are the three paging entries
                // declared there; index 0 is the single ApiImplicitParams on that type.
                ApiImplicitParam[] apiImplicitParams = pageable.get().annotationType().getAnnotationsByType(ApiImplicitParams.class)[0].value();
                // Each ApiImplicitParam becomes one Parameter, keeping the declaration order page,
                // size, sort.
                context.operationBuilder()
                        .parameters(Arrays.stream(apiImplicitParams).map(this::getParameter).collect(Collectors.toList()));
            }
        }
    }

    @Override
    public boolean supports(DocumentationType documentationType) {
        // Applies to whatever documentation types SwaggerPluginSupport accepts for Swagger
        // plugins.
        return SwaggerPluginSupport.pluginDoesApply(documentationType);
    }

    /**
     * Every built parameter gets the same order value, SWAGGER_PLUGIN_ORDER, and no
     * collection format.
     */
    private Parameter getParameter(ApiImplicitParam input) {
        // Copies the annotation fields one to one; an empty paramType becomes null through
        // emptyToNull.
        return new ParameterBuilder()
                .name(input.name())
                .description(descriptions.resolve(input.value()))
                .defaultValue(input.defaultValue())
                .required(input.required())
                .allowMultiple(input.allowMultiple())
                .modelRef(getModelRef(input))
                .allowableValues(allowableValueFromString(input.allowableValues()))
                .parameterType(emptyToNull(input.paramType()))
                .parameterAccess(input.access())
                .order(SwaggerPluginSupport.SWAGGER_PLUGIN_ORDER)
                .scalarExample(input.example())
                .complexExamples(examples(input.examples()))
                .collectionFormat(null)
                .build();
    }

    private ModelRef getModelRef(ApiImplicitParam param) {
        String swaggerDataType = emptyToNull(param.dataType());
        // A blank dataType falls back to string, so a parameter declared without dataType is
        // documented as a string.
        swaggerDataType = swaggerDataType == null ? "string" : swaggerDataType;
        AllowableValues allowableValues = null;
        // Allowable values are attached only for base types; for any other type name they stay
        // null.
        if (Types.isBaseType(swaggerDataType)) {
            allowableValues = allowableValueFromString(param.allowableValues());
        }
        // Repeatable parameters get a container ref with an empty type whose item ref carries the
        // data type, e.g. sort becomes ModelRef("", ModelRef("string", ...)).
        if (param.allowMultiple()) {
            return new ModelRef("",
                new ModelRef(swaggerDataType, allowableValues));
        }
        // Single-valued parameters such as page and size get a plain ref, e.g. ModelRef("int",
        // allowable values or null).
        return new ModelRef(swaggerDataType, allowableValues);
    }
}
