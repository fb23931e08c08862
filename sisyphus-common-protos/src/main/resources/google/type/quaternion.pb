
google/type/quaternion.protogoogle.type"D

Quaternion
x (Rx
y (Ry
z (Rz
w (RwBo
com.google.typeBQuaternionProtoPZ@google.golang.org/genproto/googleapis/type/quaternion;quaternionø¢GTPbproto3