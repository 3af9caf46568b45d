package com.lormetia.zhaohuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a synthesis: data.props holds the goods got. PropsBean is Serializable because
 * GetVDialog reads it from its arguments under "propsBean".
 */
public class SynthesisResult extends BaseModel implements Serializable {

    public SynthesisBean data;

    public static class SynthesisBean implements Serializable {
        private List<PropsBean> props;

        public List<PropsBean> getProps() {
            return props;
        }

        public static class PropsBean implements Serializable {
            private String pic;
            private String goods_name;
            private String h5_url;

            public String getPic() {
                return pic;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getH5_url() {
                return h5_url;
            }
        }
    }
}
