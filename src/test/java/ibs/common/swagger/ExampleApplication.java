/*
 * Hosts two GET endpoints whose generated Swagger 2 description is checked by the test: one is
 * marked with ApiPageableSwagger and takes a Pageable, the other is not marked and takes only a
 * name. The class is a Spring Boot application with Swagger 2 enabled, so the documentation is
 * generated from these controller methods at startup. Component scanning from this package is what
 * puts the plugin into the context, so the annotation takes effect without being registered
 * anywhere by hand.
 */
package ibs.common.swagger;

import ibs.common.swagger.annotation.ApiPageableSwagger;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * ExampleApplication
 * </p>
 * Пример приложения-хоста: плагин регистрируется сканированием компонентов
 */
@SpringBootApplication
@EnableSwagger2
@RestController
public class ExampleApplication {

    /**
     * Starts the host application, which brings up the Swagger 2 documentation together with the
     * two endpoints below.
     */
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * Метод с Pageable: в документ Swagger попадают page, size и sort
     */
    @GetMapping("/items")
    @ApiPageableSwagger
    @ApiImplicitParams(@ApiImplicitParam(name = "name", paramType = "query", value = "Фильтр по имени"))
    public String items(@RequestParam(required = false) String name, Pageable pageable) {
        // Echoes the page number, page size and sort that were bound to the Pageable, so a request
        // shows how page, size and sort were bound.
        return "page=" + pageable.getPageNumber() + " size=" + pageable.getPageSize() + " sort=" + pageable.getSort();
    }

    /**
     * Метод без ApiPageableSwagger: только собственные параметры
     */
    @GetMapping("/plain")
    @ApiImplicitParams(@ApiImplicitParam(name = "name", paramType = "query", value = "Имя"))
    public String plain(@RequestParam String name) {
        // The name is required here, and the method has no Pageable, so its documentation is the
        // baseline for the unmarked case.
        return "name=" + name;
    }
}
