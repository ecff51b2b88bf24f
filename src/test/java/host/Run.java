/*
 * Parses key=value inputs, builds a model whose space dimension is sdim (2 when it is absent), and
 * runs the named class through Main. It then returns each contribution as its first three fields
 * joined by spaces, followed by an "error:" line when a RuntimeException was thrown.
 */
package host;

import com.zentaria.model.internal.Model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Runs a plug-in class through the example host and gives its output lines. */
public class Run {
    public static List<String> run(String cls, String... inputs) {
        Map<String, String> in = new LinkedHashMap<>();
        for (String s : inputs) {
            // The limit 2 keeps any later "=" inside the value. An input without "=" throws
            // ArrayIndexOutOfBoundsException.
            String[] kv = s.split("=", 2);
            in.put(kv[0], kv[1]);
        }
        Model model = new Model(Integer.parseInt(in.getOrDefault("sdim", "2")));
        List<String> out = new ArrayList<>();
        try {
            Main.run(Main.findClass(cls), in, model);
        } catch (RuntimeException e) {
            // Contributions made before the failure are still returned, and the error line comes
            // after them.
            out.add("error: " + e.getMessage());
        } catch (Exception e) {
            // Checked exceptions fail the test instead of becoming an output line.
            throw new AssertionError(e);
        }
        List<String> lines = new ArrayList<>();
        for (String[] c : model.getContributions()) {
            lines.add(c[0] + " " + c[1] + " " + c[2]);
        }
        lines.addAll(out);
        return lines;
    }
}
