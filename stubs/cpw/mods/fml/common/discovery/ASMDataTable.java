// Stand-in for FML's annotation table: which classes carry which annotation.
package cpw.mods.fml.common.discovery;

import java.util.Set;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.SetMultimap;

public class ASMDataTable {
    private final SetMultimap<String, ASMData> globalAnnotationData = HashMultimap.create();

    public void addASMData(String annotation, String className) {
        globalAnnotationData.put(annotation, new ASMData(className));
    }

    public Set<ASMData> getAll(String annotation) {
        return globalAnnotationData.get(annotation);
    }

    /**
     * Only the class name here; FML's ASMData also carries the object name and annotation values.
     */
    public static class ASMData {
        private final String className;

        ASMData(String className) {
            this.className = className;
        }

        public String getClassName() {
            return className;
        }
    }
}
