/*
 * Requests the generated Swagger 2 document from /v2/api-docs through MockMvc, then checks the
 * parameter list of each endpoint with JsonPath. The marked endpoint must list page and size as
 * query integers with defaults 0 and 20 and sort as a query array of strings, next to its own name
 * parameter. The unmarked endpoint must list name only. Every expression is a filter over the
 * parameter array, so each match is a list, which is why the assertions use contains and empty.
 */
package ibs.common.swagger;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

    /**
     * The %s is filled with a parameter name by jsonPath's format arguments; the filter selects
     * that parameter of GET /items.
     */
    private static final String ITEMS = "$.paths['/items'].get.parameters[?(@.name == '%s')]";
    private static final String PLAIN = "$.paths['/plain'].get.parameters[?(@.name == '%s')]";

    @Autowired
    private MockMvc mockMvc;

    @Test
    void markedMethodGetsPagingParameters() throws Exception {
        mockMvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath(ITEMS + ".in", "name").value(contains("query")))
                .andExpect(jsonPath(ITEMS + ".in", "page").value(contains("query")))
                .andExpect(jsonPath(ITEMS + ".type", "page").value(contains("integer")))
                .andExpect(jsonPath(ITEMS + ".default", "page").value(contains(0)))
                .andExpect(jsonPath(ITEMS + ".in", "size").value(contains("query")))
                .andExpect(jsonPath(ITEMS + ".type", "size").value(contains("integer")))
                .andExpect(jsonPath(ITEMS + ".default", "size").value(contains(20)))
                .andExpect(jsonPath(ITEMS + ".in", "sort").value(contains("query")))
                .andExpect(jsonPath(ITEMS + ".type", "sort").value(contains("array")))
                .andExpect(jsonPath(ITEMS + ".items.type", "sort").value(contains("string")));
    }

    @Test
    void unmarkedMethodKeepsOnlyItsOwnParameters() throws Exception {
        // An empty match list proves the unmarked method received no paging parameters, rather
        // than paging parameters with other values.
        mockMvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath(PLAIN + ".in", "name").value(contains("query")))
                .andExpect(jsonPath(PLAIN, "page").value(empty()))
                .andExpect(jsonPath(PLAIN, "size").value(empty()))
                .andExpect(jsonPath(PLAIN, "sort").value(empty()));
    }
}
